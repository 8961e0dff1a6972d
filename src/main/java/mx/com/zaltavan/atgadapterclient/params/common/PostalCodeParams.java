/*
 * Supplies one postal code in two ways: as the query entry postal-code in getParams, and as the
 * value for the {zip} placeholder in getDynamicUrlParams.
 */
package mx.com.zaltavan.atgadapterclient.params.common;

import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class PostalCodeParams extends BaseParams{

    private static final String DYNAMIC_POSTAL_CODE = "{zip}";
    private String postalCode;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("postal-code", postalCode);
        return paramsMap;
    }


    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        dynamicUrlParams.clear();
        // A null code becomes "", so this map always holds a string for the placeholder; for
        // example, null gives {zip} -> "".
        dynamicUrlParams.put(DYNAMIC_POSTAL_CODE,postalCode == null ? "" : postalCode);
        return super.getDynamicUrlParams();
    }
}
