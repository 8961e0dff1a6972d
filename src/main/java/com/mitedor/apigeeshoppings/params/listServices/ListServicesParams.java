/*
 * Parameters for listing services. pedidoNumber and skuId go into the query map only when
 * non-empty, and toString renders the same two as a JSON-style object. Both outputs are rebuilt
 * from the fields on every call.
 */
package com.mitedor.apigeeshoppings.params.listServices;

import com.mitedor.apigeeshoppings.params.BaseParams;

import java.util.Map;

public class ListServicesParams extends BaseParams{

    private String pedidoNumber;
    private String skuId;

    public ListServicesParams() {
        // empty Constructor
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first ensures a field later set to null or empty no longer appears in the map.
        paramsMap.clear();
        if (pedidoNumber != null && !pedidoNumber.isEmpty()) {
            paramsMap.put("pedidoNumber", pedidoNumber);
        }
        if (skuId != null && !skuId.isEmpty()) {
            paramsMap.put("skuId", skuId);
        }
        return super.getParams();
    }

    @Override
    public String toString() {
        String body = "{";
        if (pedidoNumber != null && !pedidoNumber.isEmpty()) {
            body = body.concat("\"pedidoNumber\":\"" + pedidoNumber + "\",");
        }
        if (skuId != null && !skuId.isEmpty()) {
            body = body.concat("\"skuId\":\"" + skuId + "\",");
        }
        // removing latest comma
        if (body.charAt(body.length() - 1) == ',') {
            // With only skuId="9" set, the body {"skuId":"9", ends in a comma, which is removed
            // before the closing brace. With neither field set, the result is {}.
            body = body.substring(0, body.length() - 1);
        }

        body = body.concat("}");
        return body;
    }

    /**
     * Getters and Setters
     */
    public String getPedidoNumber() {
        return pedidoNumber;
    }

    public void setPedidoNumber(String pedidoNumber) {
        this.pedidoNumber = pedidoNumber;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
