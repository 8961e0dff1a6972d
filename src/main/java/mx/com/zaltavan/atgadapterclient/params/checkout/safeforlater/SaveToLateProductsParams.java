package mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater;

import java.util.List;

/**
 * POJO class with the params used when saving products to the Safe for later services.
 */
public class SaveToLateProductsParams {

    /**
     * This holder does not extend BaseParams, so it builds no parameter map of its own.
     */
    private List<SaveToLateParams> products;

    public List<SaveToLateParams> getProducts() {
        return products;
    }

    public void setProducts(List<SaveToLateParams> products) {
        this.products = products;
    }

    public SaveToLateProductsParams(List<SaveToLateParams> products) {
        this.products = products;
    }

    @Override
    public String toString() {
        // Renders as "{products=[...]}" via List.toString and each element's toString; a null list
        // gives "{products=null}".
        return "{" +
                "products=" + products +
                '}';
    }
}
