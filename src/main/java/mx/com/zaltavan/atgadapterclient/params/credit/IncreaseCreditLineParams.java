package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Parameters pairing an offerStatus with the cardId it applies to. Both are Strings and stay null
 * until set; nothing here checks their contents.
 */
public class IncreaseCreditLineParams extends BaseParams {

    // - Fields
    // ------------------------------------------------------------------------

    private String offerStatus;
    private String cardId;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link IncreaseCreditLineParams#offerStatus}
     *
     * @return the current value for {@link IncreaseCreditLineParams#offerStatus}
     */
    public String getOfferStatus() {
        return offerStatus;
    }

    /**
     * Set a offerStatus to {@link IncreaseCreditLineParams#offerStatus}
     *
     * @param offerStatus the value to set
     */
    public void setOfferStatus(String offerStatus) {
        this.offerStatus = offerStatus;
    }


    /**
     * Get the value for the field {@link IncreaseCreditLineParams#cardId}
     *
     * @return the current value for {@link IncreaseCreditLineParams#cardId}
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Set a cardId to {@link IncreaseCreditLineParams#cardId}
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
        // Clears the map before appending, so values from an earlier call do not remain. The
        // returned map is the same instance every time.
        paramsMap.clear();
        appendParameter("offerStatus", this.offerStatus);
        appendParameter("cardId", this.cardId);
        return paramsMap;
    }
}
