package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

/**
 * Values of one delivery-date tracking event.
 */
public class BundleObjectTrackingEDD {

    private String action;
    private String phase;
    private String name;
    private String sku;
    private String specificSku;
    private double price;
    private Integer quantity;
    private String gift;
    private String preference;
    private String delivery_destination;
    private String delivery_estimation;
    private String userID;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSpecificSku() {
        return specificSku;
    }

    public void setSpecificSku(String specificSku) {
        this.specificSku = specificSku;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public String getDelivery_destination() {
        return delivery_destination;
    }

    public void setDelivery_destination(String delivery_destination) {
        this.delivery_destination = delivery_destination;
    }

    public String getDelivery_estimation() {
        return delivery_estimation;
    }

    public void setDelivery_estimation(String delivery_estimation) {
        this.delivery_estimation = delivery_estimation;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
