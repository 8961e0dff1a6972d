/*
 * Holds the status, reference, authorization number, payment method and expiry data of an OpenPay
 * payment, all as strings.
 */
package com.mitedor.apigeeshoppings.dto.getDetails;

public class DetailsPaymentOpenPay {
    /**
     * The expiry date and time stay unparsed text, so any comparison with the current time is left
     * to callers.
     */
    private String estatus,openPayExiryMessage,openPayExpiryDateAndTim,authNumber,paymentMethod,openPayReference;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getOpenPayReference() {
        return openPayReference;
    }

    public String getEstatus() {
        return estatus;
    }

    public String getOpenPayExiryMessage() {
        return openPayExiryMessage;
    }

    public String getOpenPayExpiryDateAndTim() {
        return openPayExpiryDateAndTim;
    }

    public String getAuthNumber() {
        return authNumber;
    }
}
