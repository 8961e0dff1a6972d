package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Parameters that identify a registered card by cardId alone. cardId stays null until it is set
 * through the setter or the one-argument constructor.
 */
public class DeleteRegisteredCreditCardParams extends BaseParams {

    // - Fields
    // ------------------------------------------------------------------------

    private String cardId = null;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link DeleteRegisteredCreditCardParams#cardId}
     *
     * @return the current value for {@link DeleteRegisteredCreditCardParams#cardId}
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Set a cardId to {@link DeleteRegisteredCreditCardParams#cardId}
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
    public DeleteRegisteredCreditCardParams() {
        // The explicit null matches the field initializer, so this constructor leaves the card
        // unset.
        this.cardId = null;
    }

    /**
     * Constructor of the class.
     *
     * @param cardId the value to set for {@link DeleteRegisteredCreditCardParams#cardId}
     */
    public DeleteRegisteredCreditCardParams(String cardId) {
        this.cardId = cardId;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public Map<String, String> getParams() {
        // Clearing first keeps entries from an earlier call out of the result. The same map
        // instance is returned every time, so a later call rewrites what earlier callers still
        // hold.
        paramsMap.clear();
        appendParameter("cardId", this.cardId);
        return paramsMap;
    }

    @Override
    public String toString() {
        return "DeleteRegisteredCreditCardParams{" +
                "cardId='" + cardId + '\'' +
                '}';
    }
}
