/*
 * Carries a single fromBuyNow string and exposes it through getParams as a parameter map whose
 * only key is fromBuyNow, cleared and refilled on every call.
 */
package mx.com.zaltavan.atgadapterclient.params.storeZipCode;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CartHeaderDetailsParams extends BaseParams {

    private String fromBuyNow;

    public String getFromBuyNow() {
        return fromBuyNow;
    }

    public void setFromBuyNow(String fromBuyNow) {
        this.fromBuyNow = fromBuyNow;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("fromBuyNow", fromBuyNow);
        return paramsMap;
    }
}
