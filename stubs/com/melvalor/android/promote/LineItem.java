// Stand-in for the Melvalor personalization SDK (not served): a product with a quantity.
package com.melvalor.android.promote;

import org.json.JSONException;
import org.json.JSONObject;

public class LineItem {
    public final Product product;
    public final int quantity;

    public LineItem(Product product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("item", product.toJSONObject()).put("quantity", quantity);
        } catch (JSONException e) {
            return null;
        }
    }
}
