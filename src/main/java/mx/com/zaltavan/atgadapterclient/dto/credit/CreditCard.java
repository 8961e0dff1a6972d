/*
 * Models one credit card as JSON sees it: id, type, number, image, balance, minimum payment and
 * cardAssociatedRfc, each bound to the key in its annotation. It is a plain holder with a full
 * constructor, an empty one and a readable toString, and it has no Parcelable support.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class CreditCard {

    @SerializedName("cardId")
    private String cardId;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("cardBalance")
    private Double cardBalance;
    @SerializedName("cardImage")
    private String cardImage;

    @SerializedName("cardMinimumPayment")
    private Double cardMinimumPayment;

    @SerializedName("cardAssociatedRfc")
    private String cardAssociatedRfc;

    /**
     * Parameter order differs from field order, because cardImage comes fourth, before
     * cardBalance. So new CreditCard("1", "T", "n", "img", 10.0, 5.0, "r") sets cardImage to "img"
     * and cardBalance to 10.0. Passing them in field order fails to compile, because a String and
     * a Double can't trade places.
     */
    public CreditCard(String cardId, String cardType, String cardNumber, String cardImage, Double cardBalance, Double cardMinimumPayment, String cardAssociatedRfc) {
        this.cardId = cardId;
        this.cardType = cardType;
        this.cardNumber = cardNumber;
        this.cardBalance = cardBalance;
        this.cardImage = cardImage;
        this.cardMinimumPayment = cardMinimumPayment;
        this.cardAssociatedRfc = cardAssociatedRfc;
    }

    public CreditCard() {
        // Every field starts as null, the same value Java gives by default, so the two amounts are
        // null rather than 0.0 until they are set.
        this.cardId = null;
        this.cardType = null;
        this.cardNumber = null;
        this.cardBalance = null;
        this.cardImage = null;
        this.cardMinimumPayment = null;
        this.cardAssociatedRfc = null;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public Double getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(Double cardBalance) {
        this.cardBalance = cardBalance;
    }

    public Double getCardMinimumPayment() {
        return cardMinimumPayment;
    }

    public void setCardMinimumPayment(Double cardMinimumPayment) {
        this.cardMinimumPayment = cardMinimumPayment;
    }

    public String getCardAssociatedRfc() {
        return cardAssociatedRfc;
    }

    public void setCardAssociatedRfc(String cardAssociatedRfc) {
        this.cardAssociatedRfc = cardAssociatedRfc;
    }

    @Override
    public String toString() {
        // Strings are printed inside single quotes and the two Double amounts without them. A null
        // field prints as the word null, e.g. cardBalance=null.
        return "CreditCard{" +
                "cardId='" + cardId + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardImage='" + cardImage + '\'' +
                ", cardBalance=" + cardBalance +
                ", cardMinimumPayment=" + cardMinimumPayment +
                ", cardAssociatedRfc='" + cardAssociatedRfc + '\'' +
                '}';
    }
}
