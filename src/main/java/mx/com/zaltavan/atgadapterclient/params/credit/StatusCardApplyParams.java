/*
 * Supplies the value for the {applicationId} placeholder of an application-status URL.
 * getDynamicUrlParams clears the inherited map, puts the id under that key and returns the base
 * class result.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class StatusCardApplyParams extends BaseParams {

    private static final String DYNAMIC_APPLICATION_ID = "{applicationId}";

    private String applicationId;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        dynamicUrlParams.clear();
        dynamicUrlParams.put(DYNAMIC_APPLICATION_ID,
                applicationId == null ? "" : applicationId);
        return super.getDynamicUrlParams();
    }
}
