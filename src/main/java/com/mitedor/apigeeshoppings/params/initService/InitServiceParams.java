/*
 * Holds identifiers for starting a service and renders them in three ways, each rebuilt from the
 * current field values on every call, so setters must run first. getDynamicUrlParams maps six
 * fields to same-named keys; itemId and order are not among them. getParams adds every non-empty
 * field as a query parameter. toString builds a JSON-style body from the same non-empty fields in
 * a fixed order.
 */
package com.mitedor.apigeeshoppings.params.initService;

import com.mitedor.apigeeshoppings.params.BaseParams;

import java.util.HashMap;
import java.util.Map;

public class InitServiceParams extends BaseParams{

    private String pedidoNumber;
    private String skuId;
    /**
     * Separate from skuId. Keys are case-sensitive, so each field is sent under its own key and
     * setting one never fills the other.
     */
    private String skuID;
    private String sku;
    private String serviceType;
    private String itemId;
    private String orderRef;
    private String order;

    public InitServiceParams() {
        // empty Constructor
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        // Clearing removes values left from a previous call before the current fields are written.
        dynamicUrlParams.clear();

        // All six keys are always present here. A null field becomes an empty string rather than
        // being dropped, whereas getParams omits null and empty fields.
        dynamicUrlParams.put("pedidoNumber", pedidoNumber == null ? "" : pedidoNumber);
        dynamicUrlParams.put("skuId", skuId == null ? "" : skuId);
        dynamicUrlParams.put("skuID", skuID == null ? "" : skuID);
        dynamicUrlParams.put("sku", sku == null ? "" : sku);
        dynamicUrlParams.put("serviceType", serviceType == null ? "" : serviceType);
        dynamicUrlParams.put("orderRef", orderRef == null ? "" : orderRef);

        return super.getDynamicUrlParams();
    }

    @Override
    public Map<String, String> getParams() {
        // Stale entries are cleared, then null or empty fields are skipped. For example, with only
        // sku="A1" and itemId="7" set, the map holds just sku and itemId.
        paramsMap.clear();
        if (pedidoNumber != null && !pedidoNumber.isEmpty()) {
            paramsMap.put("pedidoNumber", pedidoNumber);
        }
        if (skuId != null && !skuId.isEmpty()) {
            paramsMap.put("skuId", skuId);
        }
        if (skuID != null && !skuID.isEmpty()) {
            paramsMap.put("skuID", skuID);
        }
        if (sku != null && !sku.isEmpty()) {
            paramsMap.put("sku", sku);
        }
        if (serviceType != null && !serviceType.isEmpty()) {
            paramsMap.put("serviceType", serviceType);
        }
        if (orderRef != null && !orderRef.isEmpty()) {
            paramsMap.put("orderRef", orderRef);
        }
        if (order != null && !order.isEmpty()) {
            paramsMap.put("order", order);
        }
        if (itemId != null && !itemId.isEmpty()) {
            paramsMap.put("itemId", itemId);
        }
        return super.getParams();
    }

    @Override
    public String toString() {
        // The text is built by hand. Each non-empty field appends "key":"value", followed by a
        // trailing comma, in the order pedidoNumber, skuId, skuID, sku, serviceType, orderRef,
        // order, itemId.
        String body = "{";
        if (pedidoNumber != null && !pedidoNumber.isEmpty()) {
            body = body.concat("\"pedidoNumber\":\"" + pedidoNumber + "\",");
        }
        if (skuId != null && !skuId.isEmpty()) {
            body = body.concat("\"skuId\":\"" + skuId + "\",");
        }
        if (skuID != null && !skuID.isEmpty()) {
            body = body.concat("\"skuID\":\"" + skuID + "\",");
        }
        if (sku != null && !sku.isEmpty()) {
            body = body.concat("\"sku\":\"" + sku + "\",");
        }
        if (serviceType != null && !serviceType.isEmpty()) {
            body = body.concat("\"serviceType\":\"" + serviceType + "\",");
        }
        if (orderRef != null && !orderRef.isEmpty()) {
            body = body.concat("\"orderRef\":\"" + orderRef + "\",");
        }
        if (order != null && !order.isEmpty()) {
            body = body.concat("\"order\":\"" + order + "\",");
        }
        if (itemId != null && !itemId.isEmpty()) {
            body = body.concat("\"itemId\":\"" + itemId + "\",");
        }
        // removing latest comma
        if (body.charAt(body.length() - 1) == ',') {
            // Drops the final comma before the closing brace. With only sku="A1" set, {"sku":"A1",
            // becomes {"sku":"A1"}. With nothing set, body is just { and the check fails, so the
            // result is {}.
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

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getOrderRef() {return orderRef;}

    public void setOrderRef(String orderRef) {this.orderRef = orderRef;}

    public String getOrder() {return order; }

    public void setOrder(String order) {this.order = order;}

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSkuID() {
        return skuID;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }
}
