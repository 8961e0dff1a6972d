/*
 * Puts the payment id into the {paymentId} URL placeholder and leaves the query map to BaseParams.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CreditPaymentTicketParams extends BaseParams {

    public static final String DYNAMIC_PAYMENT_ID = "{paymentId}";

    private String paymentId;

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        dynamicUrlParams.clear();
        // A null id becomes "", so the map always holds a value for {paymentId}.
        dynamicUrlParams.put(DYNAMIC_PAYMENT_ID, paymentId == null ? "" : paymentId);
        return super.getDynamicUrlParams();
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
