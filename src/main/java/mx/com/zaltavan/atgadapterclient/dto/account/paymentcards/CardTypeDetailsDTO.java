/*
 * Pairs a card type with an image URL, using plain getters and setters on two package-private
 * fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.paymentcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CardTypeDetailsDTO extends AtgAdapterDto implements Serializable {
    /**
     * This field has no annotation, so Gson uses the field name cardType as the JSON key, and
     * renaming the field changes the key. The annotation on the next field pins its key even if
     * the field is renamed.
     */
    String cardType;
    @SerializedName("creditCardImageURL")
    String creditCardImageURL;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCreditCardImageURL() {
        return creditCardImageURL;
    }

    public void setCreditCardImageURL(String creditCardImageURL) {
        this.creditCardImageURL = creditCardImageURL;
    }
}
