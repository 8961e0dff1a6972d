/*
 * Supplies state and municipality identifiers for the {stateId} and {municipalityId} URL
 * placeholders of a suburbs lookup. getDynamicUrlParams clears the inherited dynamicUrlParams map,
 * puts both values with null replaced by an empty string, and returns the base class result.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class SuburbsParams extends BaseParams {

    private static final String DYNAMIC_MUNICIPALITY_ID = "{municipalityId}";
    private static final String DYNAMIC_STATE_ID = "{stateId}";

    private String municipalityId;
    private String stateId;

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(String municipalityId) {
        this.municipalityId = municipalityId;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        dynamicUrlParams.clear();
        dynamicUrlParams.put(DYNAMIC_STATE_ID, stateId == null ? "" : stateId);
        // Both keys are always written, so a caller that set only stateId still gets
        // {municipalityId} mapped to an empty string.
        dynamicUrlParams.put(DYNAMIC_MUNICIPALITY_ID, municipalityId == null ? "" : municipalityId);
        return super.getDynamicUrlParams();
    }
}
