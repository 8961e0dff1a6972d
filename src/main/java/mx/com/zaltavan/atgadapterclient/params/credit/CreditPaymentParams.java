/*
 * Holds a payment amount with its source and destination. It does not extend BaseParams, so it
 * supplies no parameter map.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import mx.com.zaltavan.atgadapterclient.dto.credit.DestinationPayment;
import mx.com.zaltavan.atgadapterclient.dto.credit.SourcePayment;

public class CreditPaymentParams {

    /**
     * The amount is a String, and no format check or conversion to a number takes place in this
     * class.
     */
    private String amount;
    private SourcePayment source;
    private DestinationPayment destination;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) { this.amount = amount; }

    public SourcePayment getSource() {
        return source;
    }

    public void setSource(SourcePayment source) {
        this.source = source;
    }

    public DestinationPayment getDestination() {
        return destination;
    }

    public void setDestination(DestinationPayment destination) {
        this.destination = destination;
    }
}
