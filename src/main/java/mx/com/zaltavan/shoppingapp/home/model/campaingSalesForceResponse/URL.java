/*
 * Single-string link holder; its simple name matches java.net.URL, so imports must choose
 * carefully.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

public class URL {
    private String value;

    public String getValue() {
        return value;
    }
}
