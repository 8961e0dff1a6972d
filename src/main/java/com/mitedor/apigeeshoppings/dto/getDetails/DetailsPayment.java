/*
 * Describes one payment of an order: its type, its amount and one sub-object per payment method.
 * Gson fills it from JSON by field name and by the SerializedName mapping. Which sub-objects are
 * set is not enforced here, so each may be null.
 */
package com.mitedor.apigeeshoppings.dto.getDetails;

import com.google.gson.annotations.SerializedName;

public class DetailsPayment {

    private  String paymentType;
    /**
     * This amount is a Float, not a Double like the other amounts, so its precision is lower and
     * it may be null.
     */
    private  Float authorizedAmount;
    private DetailsPaymentCard cardPayment;
    private DetailsPaymentOpenPay openPayPayment;
    private DetailsPaymentDigitalWallet digitalWallet;
    private DetailsPaymentPaypal payPal;
    private String chargeNumber;
    /**
     * The key matches the field name. When the key is absent the field stays null, so the zero
     * defaults of DetailPaymentPointBbva do not apply.
     */
    @SerializedName("detailsPoint")
    private DetailPaymentPointBbva detailsPoint;
    /**
     * Representa el monto total para el caso de los pagos realizados con BonoMed
     */
    private double totalMedBonusAmount = 0.0;
    /**
     * Descripción del pago
     */
    private String description;


    public String getPaymentType() {
        return paymentType;
    }

    public Float getAuthorizedAmount() {
        return authorizedAmount;
    }

    public DetailsPaymentCard getCardPayment() {
        return cardPayment;
    }

    public DetailsPaymentOpenPay getOpenPayPayment() {
        return openPayPayment;
    }

    public DetailsPaymentDigitalWallet getDigitalWallet() {
        return digitalWallet;
    }

    public DetailsPaymentPaypal getPayPal() {
        return payPal;
    }

    public String getChargeNumber() {
        return chargeNumber;
    }

    public DetailPaymentPointBbva getDetailsPoint() {
        return detailsPoint;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getTotalMedBonusAmount() {
        return totalMedBonusAmount;
    }
}
