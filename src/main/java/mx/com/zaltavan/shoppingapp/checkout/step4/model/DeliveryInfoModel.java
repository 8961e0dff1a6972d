package mx.com.zaltavan.shoppingapp.checkout.step4.model;

import java.util.List;

/**
 * Delivery of one package of a placed order: its items, type and delivery date.
 */
public class DeliveryInfoModel {

    private List<ItemModel> itemModelList;
    private String productType;
    private String packageDeliveryDate;
    private boolean packageApplied;

    public List<ItemModel> getItemModelList() {
        return itemModelList;
    }

    public void setItemModelList(List<ItemModel> itemModelList) {
        this.itemModelList = itemModelList;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPackageDeliveryDate() {
        return packageDeliveryDate;
    }

    public void setPackageDeliveryDate(String packageDeliveryDate) {
        this.packageDeliveryDate = packageDeliveryDate;
    }

    public void setPackageApplied(boolean packageApplied) {
        this.packageApplied = packageApplied;
    }
}
