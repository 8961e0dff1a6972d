/*
 * Sends whether a package is selected as a single request parameter, rebuilt on each getParams
 * call.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.step3;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class OrderSummaryParams extends BaseParams{

    private String isPackageSelected;

    /**
     * Despite the is-prefix, this returns the raw String value, not a boolean.
     */
    public String isPackageSelected() {
        return isPackageSelected;
    }

    public void setPackageSelected(String packageSelected) {
        isPackageSelected = packageSelected;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("isPackageSelected", isPackageSelected);
        return paramsMap;
    }
}
