// Stand-in for the Melvalor personalization SDK (not served): an order.
package com.melvalor.android.promote;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order {
    public final String orderId;
    public final List<LineItem> lineItems;
    public final Double totalValue;

    public Order(String orderId, List<LineItem> lineItems, Double totalValue) {
        this.orderId = orderId;
        this.lineItems = lineItems;
        this.totalValue = totalValue;
    }

    public JSONObject toJSONObject() {
        try {
            JSONArray items = new JSONArray();
            if (lineItems != null) {
                for (LineItem lineItem : lineItems) items.put(lineItem.toJSONObject());
            }
            return new JSONObject().put("orderId", orderId).put("lineItems", items).put("totalValue", totalValue);
        } catch (JSONException e) {
            return null;
        }
    }
}
