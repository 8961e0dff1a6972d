/*
 * Holds three text fields for where an order is delivered: a title, a nickname and an address.
 * Each getter returns exactly what its setter stored, with no checks, and all three stay null
 * until set.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail;

public class MyShoppingDeliveryModel {
    private String titleDelivery;
    private String nicknameDelivery;
    private String addressDelivery;

    public String getTitleDelivery() {
        return titleDelivery;
    }

    public void setTitleDelivery(String titleDelivery) {
        this.titleDelivery = titleDelivery;
    }

    public String getNicknameDelivery() {
        return nicknameDelivery;
    }

    public void setNicknameDelivery(String nicknameDelivery) {
        this.nicknameDelivery = nicknameDelivery;
    }

    public String getAddressDelivery() {
        return addressDelivery;
    }

    public void setAddressDelivery(String addressDelivery) {
        this.addressDelivery = addressDelivery;
    }
}
