/*
 * Single-string holder for a product name, exposed only through its getter.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

public class Name {
    private String value;

    public String getValue() {
        return value;
    }
}
