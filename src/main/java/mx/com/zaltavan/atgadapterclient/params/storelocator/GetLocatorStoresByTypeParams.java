/*
 * Wraps a store type for a store-locator request and converts it into a one-entry parameter map,
 * clearing the inherited map first on every getParams call.
 */
package mx.com.zaltavan.atgadapterclient.params.storelocator;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class GetLocatorStoresByTypeParams extends BaseParams {

    private String storeType;

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public GetLocatorStoresByTypeParams() {
        this.storeType = null;
    }

    public GetLocatorStoresByTypeParams(String storeType) {
        this.storeType = storeType;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        // Sent as store-type, not storeType; the key string, not the field name, is what the
        // request carries.
        appendParameter("store-type", storeType);
        return paramsMap;
    }

    @Override
    public String toString() {
        return "GetLocatorStoresByTypeParams{" +
                "storeType='" + storeType + '\'' +
                '}';
    }
}
