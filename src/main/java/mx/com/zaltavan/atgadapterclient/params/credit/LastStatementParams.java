package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Parameters that select a card by cardId alone for the last-statement request.
 */
public class LastStatementParams extends BaseParams {

    // - Fields
    // ------------------------------------------------------------------------

    private String cardId = null;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link LastStatementParams#cardId}
     *
     * @return the current value for {@link LastStatementParams#cardId}
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Set a cardId to {@link LastStatementParams#cardId}
     *
     * @param cardId the value to set
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    // - Constructor
    // ------------------------------------------------------------------------------------

    /**
     * Default constructor of the class.
     */
    public LastStatementParams() {
        // Leaves cardId null, matching its initializer.
        this.cardId = null;
    }

    /**
     * Constructor of the class.
     *
     * @param cardId the value to set for {@link LastStatementParams#cardId}
     */
    public LastStatementParams(String cardId) {
        this.cardId = cardId;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public Map<String, String> getParams() {
        // Clears and refills the map on every call and returns the same instance, so the result
        // reflects cardId at the time of the call.
        paramsMap.clear();
        appendParameter("cardId", this.cardId);
        return paramsMap;
    }

    @Override
    public String toString() {
        return "PreviousStatementsListParams{" +
                "cardId='" + cardId + '\'' +
                '}';
    }
}
