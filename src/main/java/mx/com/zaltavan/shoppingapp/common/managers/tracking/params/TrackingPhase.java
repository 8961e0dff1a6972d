/*
 * Lists the tracking steps, each with a label that toString returns. OPC and OnePage share the
 * label "OPC", so their text output is identical.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.params;

/**
 * Tracking steps
 */
public enum TrackingPhase {
    Checkout_1("Checkout 1"),
    Checkout_2("Checkout 2"),
    Checkout_3("Checkout 3"),
    MyBag("Mi bolsa"),
    MyAccount("Mi cuenta"),
    OPC("OPC"),
    OnePage("OPC"),
    Purchase("Purchase");

    private final String phase;

    TrackingPhase(String phase) {
        this.phase = phase;
    }

    public String toString() {
        return this.phase;
    }
}
