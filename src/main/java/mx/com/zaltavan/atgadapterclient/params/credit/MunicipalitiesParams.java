package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Supplies stateId only as the value for the {stateId} dynamic URL placeholder; getParams is not
 * overridden.
 */
public class MunicipalitiesParams extends BaseParams {

    // - Constants
    // --------------------------------------------------------------------------

    private static final String DYNAMIC_STATE_ID = "{stateId}";

    // - Fields
    // ------------------------------------------------------------------------

    private String stateId;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link MunicipalitiesParams#stateId}
     *
     * @return the current value for {@link MunicipalitiesParams#stateId}
     */
    public String getStateId() {
        return stateId;
    }

    /**
     * Set a stateId to {@link MunicipalitiesParams#stateId}
     *
     * @param stateId the value to set
     */
    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        this.dynamicUrlParams.clear();
        // Null becomes an empty string, so the entry always exists. Because the map is cleared
        // just before, this is its only entry.
        this.dynamicUrlParams.put(DYNAMIC_STATE_ID, this.stateId == null ? "" : this.stateId);
        return super.getDynamicUrlParams();
    }
}
