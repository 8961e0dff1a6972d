/*
 * Three tracking flow kinds, each carrying a fixed label that getValue returns.
 */
package mx.com.zaltavan.shoppingapp.myaccount.constants;

public enum CardTrackingFlowType {

    CHECKOUT("Checkout"),
    TA("Tiempo Aire"),
    MY_ACCOUNT("Mi Cuenta");
    private final String value;

    CardTrackingFlowType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
