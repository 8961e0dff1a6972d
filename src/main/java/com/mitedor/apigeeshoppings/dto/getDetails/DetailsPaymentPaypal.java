/*
 * Holds the two folio strings of a PayPal payment, and both may be null.
 */
package com.mitedor.apigeeshoppings.dto.getDetails;

public class DetailsPaymentPaypal {
    private String folioPaypal,folioPago;

    public String getFolioPaypal() {
        return folioPaypal;
    }

    public String getFolioPago() {
        return folioPago;
    }
}
