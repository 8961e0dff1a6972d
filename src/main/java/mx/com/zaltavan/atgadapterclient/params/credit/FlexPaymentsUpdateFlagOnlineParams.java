package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Parameters carrying customerId, cardId and flagUnblock, all as Strings. All three stay null
 * until their setters are called.
 */
public class FlexPaymentsUpdateFlagOnlineParams extends BaseParams {

    // - Fields
    // ------------------------------------------------------------------------

    private String customerId;
    private String cardId;
    /**
     * flagUnblock is a String, not a boolean, so the caller chooses its textual form. Nothing in
     * this class checks the value.
     */
    private String flagUnblock;


    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link FlexPaymentsUpdateFlagOnlineParams#customerId}
     *
     * @return the current value for {@link FlexPaymentsUpdateFlagOnlineParams#customerId}
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Set a customerId to {@link FlexPaymentsUpdateFlagOnlineParams#customerId}
     *
     * @param customerId the value to set
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Get the value for the field {@link FlexPaymentsUpdateFlagOnlineParams#flagUnblock}
     *
     * @return the current value for {@link FlexPaymentsUpdateFlagOnlineParams#flagUnblock}
     */
    public String getFlagUnblock() {
        return flagUnblock;
    }

    /**
     * Set a flagUnblock to {@link FlexPaymentsUpdateFlagOnlineParams#flagUnblock}
     *
     * @param flagUnblock the value to set
     */
    public void setFlagUnblock(String flagUnblock) {
        this.flagUnblock = flagUnblock;
    }


    /**
     * Get the value for the field {@link FlexPaymentsUpdateFlagOnlineParams#cardId}
     *
     * @return the current value for {@link FlexPaymentsUpdateFlagOnlineParams#cardId}
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Set a cardId to {@link FlexPaymentsUpdateFlagOnlineParams#cardId}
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
        // The map is cleared and refilled on every call, and the same instance is returned. Each
        // call reflects the current field values, and a map held from an earlier call changes with
        // it.
        paramsMap.clear();
        appendParameter("customerId", this.customerId);
        appendParameter("flagUnblock", this.flagUnblock);
        appendParameter("cardId", this.cardId);
        return paramsMap;
    }
}
