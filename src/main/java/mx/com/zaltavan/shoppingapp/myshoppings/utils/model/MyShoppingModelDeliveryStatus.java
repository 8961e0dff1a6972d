/*
 * Holds one delivery stage and its date as strings, with no setters. The constructor takes the key
 * before the flag, unlike the field order, and only stage and date have getters.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model;

public class MyShoppingModelDeliveryStatus {
    private String stage;
    private String date;
    private boolean isModifiedStage;
    private String eddModifiedKey;

    public MyShoppingModelDeliveryStatus(String stage, String date, String eddModifiedKey, boolean isModifiedStage) {
        this.stage = stage;
        this.date = date;
        this.isModifiedStage = isModifiedStage;
        this.eddModifiedKey = eddModifiedKey;
    }

    public String getStage() {
        return stage;
    }

    public String getDate() {
        return date;
    }
}
