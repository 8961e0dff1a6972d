package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * status travels in the request parameters, while cardId goes only into the {cardID} URL
 * placeholder. The two fields take separate paths.
 */
public class LockButtonUpdateParams extends BaseParams {

    // - Constants
    // --------------------------------------------------------------------------

    private static final String DYNAMIC_CARD_ID = "{cardID}";

    // - Fields
    // ------------------------------------------------------------------------

    private String status;
    private String cardId;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link LockButtonUpdateParams#status}
     *
     * @return the current value for {@link LockButtonUpdateParams#status}
     */
    public String getStatus() {
        return status;
    }

    /**
     * Set a status to {@link LockButtonUpdateParams#status}
     *
     * @param status the value to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Get the value for the field {@link LockButtonUpdateParams#cardId}
     *
     * @return the current value for {@link LockButtonUpdateParams#cardId}
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Set a cardId to {@link LockButtonUpdateParams#cardId}
     *
     * @param cardId the value to set
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        // The outgoing key is "typeBlock", not "status", so the field name and the parameter name
        // differ.
        appendParameter("typeBlock", this.status);
        return paramsMap;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        this.dynamicUrlParams.clear();
        // A null cardId becomes an empty string, so the placeholder always has a value. Note the
        // key is "{cardID}" with a capital ID.
        this.dynamicUrlParams.put(DYNAMIC_CARD_ID, this.cardId == null ? "" : this.cardId);
        return super.getDynamicUrlParams();
    }
}
