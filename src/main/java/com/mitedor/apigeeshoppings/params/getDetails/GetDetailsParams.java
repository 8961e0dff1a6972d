/*
 * Supplies the order ID as the value for the {{orderId}} URL placeholder. A null ID becomes an
 * empty string.
 */
package com.mitedor.apigeeshoppings.params.getDetails;

import com.mitedor.apigeeshoppings.params.BaseParams;

import java.util.HashMap;

public class GetDetailsParams extends BaseParams {

    private static final String DYNAMIC_ORDER_ID = "{{orderId}}";

    private String orderId;

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        // Clearing first leaves only this placeholder in the map, whatever earlier calls had put
        // there.
        dynamicUrlParams.clear();

        dynamicUrlParams.put(DYNAMIC_ORDER_ID, orderId == null ? "" : orderId);

        return super.getDynamicUrlParams();
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
