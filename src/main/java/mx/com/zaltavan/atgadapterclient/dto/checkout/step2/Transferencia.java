/*
 * Describes the bank transfer option inside OpenPayInfo, with an expiry message and a payment
 * method name; Gson maps them from keys named exactly like the fields, expirtyMessage and
 * paymentMethod.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class Transferencia extends AtgAdapterDto {
    private String expirtyMessage;
    private String paymentMethod;

    public String getExpirtyMessage() {
        return expirtyMessage;
    }

    public void setExpirtyMessage(String expirtyMessage) {
        this.expirtyMessage = expirtyMessage;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
