/*
 * Holds a digital wallet payment's account number and promotion amount; the amount is a nullable
 * Double.
 */
package com.mitedor.apigeeshoppings.dto.getDetails;

public class DetailsPaymentDigitalWallet {
    private String dwAccountNumber;
    private Double promotionAmount;

    public String getDwAccountNumber() {
        return dwAccountNumber;
    }

    public Double getPromotionAmount() {
        return promotionAmount;
    }
}
