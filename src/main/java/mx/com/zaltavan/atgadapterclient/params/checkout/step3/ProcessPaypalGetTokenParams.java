/*
 * Builds the token request parameters from a package flag given at construction plus a fixed order
 * channel.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.step3;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ProcessPaypalGetTokenParams extends BaseParams{

    private String isPackageApplied;

    /**
     * The flag is a String here and has no setter, so it is fixed for the life of each instance.
     */
    public ProcessPaypalGetTokenParams(String isPackageApplied) {
        this.isPackageApplied = isPackageApplied;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("isPackageApplied", isPackageApplied);
        appendParameter("orderChannel", "ANDROID");
        return paramsMap;
    }
}
