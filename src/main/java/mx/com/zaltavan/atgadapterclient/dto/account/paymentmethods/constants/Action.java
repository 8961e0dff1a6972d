package mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.constants;

/**
 * Action ids a payment method entry can carry (its "actionId").
 */
public enum Action {
    POINTS_BBVA("POINTS_BBVA");

    private final String identifier;

    Action(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
