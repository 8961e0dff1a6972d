/*
 * Holds the details of a card payment as strings: the card type, the type id and the card suffix.
 */
package com.mitedor.apigeeshoppings.dto.getDetails;

public class DetailsPaymentCard {
    private String cardType,cardSuffix,cardTypeId;

    public String getCardType() {
        return cardType;
    }

    public String getCardSuffix() {
        return cardSuffix;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }
}
