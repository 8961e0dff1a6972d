/*
 * Single price holder; the boxed Double may be null when unset.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

public class ListPrice {
    private Double value;

    public Double getValue() {
        return value;
    }
}
