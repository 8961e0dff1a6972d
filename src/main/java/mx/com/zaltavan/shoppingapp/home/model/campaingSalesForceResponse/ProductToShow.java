/*
 * One product: id, categories, display attributes, dimension values and SKU entries in a map keyed
 * by string. Every member is read-only and may be null, so callers null-check each nested holder
 * before reading it.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

import java.util.ArrayList;
import java.util.Map;

public class ProductToShow {

    private String id;
    private ArrayList<String> categories;
    private Attributes attributes;
    private Dimensions dimensions;
    private Map<String, Skus> skus;

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public Map<String, Skus> getSkus() {
        return skus;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }
}
