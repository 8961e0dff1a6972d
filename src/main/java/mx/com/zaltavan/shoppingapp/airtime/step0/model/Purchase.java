package mx.com.zaltavan.shoppingapp.airtime.step0.model;

import java.io.Serializable;
import java.util.List;

/**
 * Purchase sent to analytics: its action field and the recharged products.
 */
public class Purchase implements Serializable {
    private ActionField actionField;
    private List<Product> products;

    public ActionField getActionField() {
        return actionField;
    }

    public void setActionField(ActionField actionField) {
        this.actionField = actionField;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
