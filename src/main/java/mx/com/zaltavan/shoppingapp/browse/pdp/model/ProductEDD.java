/*
 * Holds four strings about a product's delivery estimate: the product id, a preference, the
 * estimation and the destination. It has no logic and no defaults, so every field starts null
 * until its setter runs.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

public class ProductEDD {

    private String productID;
    private String preference;
    private String delivery_estimation;
    private String delivery_destination;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public String getDelivery_estimation() {
        return delivery_estimation;
    }

    public void setDelivery_estimation(String delivery_estimation) {
        this.delivery_estimation = delivery_estimation;
    }

    public String getDelivery_destination() {
        return delivery_destination;
    }

    public void setDelivery_destination(String delivery_destination) {
        this.delivery_destination = delivery_destination;
    }
}
