/*
 * Product data of a campaign: a maximum count, two product lists of the same element type and a
 * carousel descriptor. The boxed count may be null, and nothing here trims the lists to it.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

import java.util.ArrayList;

public class Payload {

    private Integer maximumNumberOfProducts;
    private ArrayList<ProductToShow> products;
    private ArrayList<ProductToShow> productToShow;
    private Carrusel carrusel;

    public ArrayList<ProductToShow> getProductToShow() {
        return productToShow;
    }

    public ArrayList<ProductToShow> getProducts() {
        return products;
    }

    public Carrusel getCarrusel() {
        return carrusel;
    }

    public Integer getMaximumNumberOfProducts() {
        return maximumNumberOfProducts;
    }
}
