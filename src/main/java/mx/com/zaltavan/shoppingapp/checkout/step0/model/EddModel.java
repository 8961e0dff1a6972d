/*
 * Holds a SKU and its edd text, both of which are set only through the two setters.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.model;

public class EddModel {

    private String sku;

    private String edd;

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setEdd(String edd) {
        this.edd = edd;
    }
}
