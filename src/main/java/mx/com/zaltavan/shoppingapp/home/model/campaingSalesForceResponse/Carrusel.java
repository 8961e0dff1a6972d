/*
 * Carousel descriptor with an id and a label, both read-only strings.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

public class Carrusel {

    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
