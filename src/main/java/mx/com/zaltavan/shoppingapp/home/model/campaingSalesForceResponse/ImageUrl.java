/*
 * Single-string holder for a product image location, exposed read-only.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

public class ImageUrl {
    private String value;

    public String getValue() {
        return value;
    }
}
