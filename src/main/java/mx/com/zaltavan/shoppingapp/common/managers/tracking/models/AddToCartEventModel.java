/*
 * Holds the data for an add-to-cart tracking event. Price, currency, value, section and items go
 * to the base model, while delivery, store and product-variant strings stay here. The constructor
 * fills the fixed attributes. Item category, SKU, products and user email are attached afterwards
 * through setters, before the model is read through its getters.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models;

import android.os.Parcelable;

public class AddToCartEventModel extends BaseEventModel {

    private String deliveryDestination;
    private String deliveryEstimation;
    private String selectedStore;
    private String size;
    private String color;
    private String material;
    private String texture;
    private String seller;
    private String phase;
    private String itemCategory;
    private String sku;
    private String products;
    private String userEmail;

    private int quantity;

    /**
     * Argument order differs from field order: seller comes before material, and phase comes
     * before texture. A call ending (..., "M", "red", "shop", "cotton", "p1", "smooth", items)
     * stores size "M", color "red", seller "shop", material "cotton", phase "p1" and texture
     * "smooth", so check positions carefully when adding or reordering parameters.
     */
    public AddToCartEventModel(String section, Double originalPrice, String currency,
                               Double value, String deliveryDestination,
                               String deliveryEstimation, String selectedStore,
                               String size, String color, String seller, String material,
                               String phase, String texture, Parcelable[] item) {
        // Experiment id is passed as null, so the base getExperimentId falls back to the stored
        // preference value when it is read.
        super(section, originalPrice, currency, value, null, item);
        this.deliveryDestination = deliveryDestination;
        this.deliveryEstimation = deliveryEstimation;
        this.selectedStore = selectedStore;
        this.size = size;
        this.color = color;
        this.seller = seller;
        this.material = material;
        this.phase = phase;
        this.texture = texture;
    }

    public String getDeliveryDestination() {
        return deliveryDestination;
    }

    public String getDeliveryEstimation() {
        return deliveryEstimation;
    }

    public String getSelectedStore() {
        return selectedStore;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getSeller() {
        return seller;
    }

    public String getMaterial() {
        return material;
    }

    public String getPhase() {
        return phase;
    }

    public String getTexture() {
        return texture;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
