package mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.constants;

/**
 * Types a payment method entry can carry (its "type").
 */
public enum Type {
    INFO("info");

    private final String type;

    Type(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
