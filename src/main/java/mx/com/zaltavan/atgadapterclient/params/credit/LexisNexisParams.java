package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Overrides only getDynamicUrlParams. The session id is supplied as the value for the {sessionId}
 * placeholder, not through getParams.
 */
public class LexisNexisParams extends BaseParams {

    // - Constants
    // --------------------------------------------------------------------------

    private static final String DYNAMIC_SESSION_ID = "{sessionId}";

    // - Fields
    // ------------------------------------------------------------------------

    private String sessionId;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link LexisNexisParams#sessionId}
     *
     * @return the current value for {@link LexisNexisParams#sessionId}
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Set a sessionId to {@link LexisNexisParams#sessionId}
     *
     * @param sessionId the value to set
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        // Clearing first drops any placeholder entry left from an earlier call, so the map holds
        // only the current session id.
        this.dynamicUrlParams.clear();
        // A null sessionId becomes an empty string, so the placeholder key is always present with
        // a non-null value.
        this.dynamicUrlParams.put(DYNAMIC_SESSION_ID, sessionId == null ? "" : sessionId);
        return super.getDynamicUrlParams();
    }
}
