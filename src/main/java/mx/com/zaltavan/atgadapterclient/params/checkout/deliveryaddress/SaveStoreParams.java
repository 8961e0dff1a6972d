/*
 * Packs three values into the inherited parameter map and defers to the base getParams for the
 * result.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class SaveStoreParams extends BaseParams {

    private String moduleCnC;
    private String locationId;
    /**
     * A primitive, so it defaults to false and is always sent, even when setDefault was never
     * called.
     */
    private boolean isDefault;

    public void setModuleCnC(String moduleCnC) {
        this.moduleCnC = moduleCnC;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        // The key is "moduloDeCnC", not the field name, so renaming either side changes what the
        // request carries.
        appendParameter("moduloDeCnC", moduleCnC);
        appendParameter("locationId", locationId);
        appendParameter("isDefault", isDefault);
        return super.getParams();
    }
}
