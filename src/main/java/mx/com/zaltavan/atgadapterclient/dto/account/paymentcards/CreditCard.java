/*
 * Holds one stored payment card: several flags, the card id, number and encrypted number, nickname
 * text, image URL and billing address. Cards compare by value: equals and hashCode use the same
 * sixteen fields, so cards work in hash sets and as map keys. No field carries @SerializedName, so
 * JSON keys must match the field names, for example isTrusted rather than trusted.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.paymentcards;

import java.io.Serializable;
import java.util.Objects;

public class CreditCard implements Serializable {
    /**
     * Primitive flags default to false, so a flag missing from the input looks the same as an
     * explicit false.
     */
    private boolean autoEnroll;
    private boolean isTrusted;
    private boolean isFrictionFree;
    private String blockCodes;
    private boolean isVirtual;
    private String cardNickname;
    private String cardId;
    private String cardNumber;
    private String cardType;
    private boolean isReliable;
    private boolean lpCardStatus;
    /**
     * Java serialization of a CreditCard also writes this object when it is non-null, so its class
     * must be serializable too. Otherwise writing fails with NotSerializableException.
     */
    private BillingAddress billingAddress;
    private String encryptedCreditCardNumber;
    private String cardNicknameTemp;
    private String creditCardImageURL;
    /**
     * This is the only wrapper Boolean field, and it has a getter but no setter. Outside this
     * class it gets a value only through reflection-based filling such as Gson or deserialization,
     * and otherwise it stays null.
     */
    private Boolean isBBVAPointsElegible;
    public boolean getAutoEnroll() {
        return autoEnroll;
    }

    public void setAutoEnroll(boolean autoEnroll) {
        this.autoEnroll = autoEnroll;
    }

    public boolean getTrusted() {
        return isTrusted;
    }

    public void setTrusted(boolean trusted) {
        isTrusted = trusted;
    }

    public boolean getFrictionFree() {
        return isFrictionFree;
    }

    public void setFrictionFree(boolean frictionFree) {
        isFrictionFree = frictionFree;
    }

    public String getBlockCodes() {
        return blockCodes;
    }

    public void setBlockCodes(String blockCodes) {
        this.blockCodes = blockCodes;
    }

    public boolean getVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean aVirtual) {
        isVirtual = aVirtual;
    }

    public String getCardNickname() {
        return cardNickname;
    }

    public void setCardNickname(String cardNickname) {
        this.cardNickname = cardNickname;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public boolean getReliable() {
        return isReliable;
    }

    public void setReliable(boolean reliable) {
        isReliable = reliable;
    }

    public boolean getLpCardStatus() {
        return lpCardStatus;
    }

    public void setLpCardStatus(boolean lpCardStatus) {
        this.lpCardStatus = lpCardStatus;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getEncryptedCreditCardNumber() {
        return encryptedCreditCardNumber;
    }

    public void setEncryptedCreditCardNumber(String encryptedCreditCardNumber) {
        this.encryptedCreditCardNumber = encryptedCreditCardNumber;
    }

    public String getCardNicknameTemp() {
        return cardNicknameTemp;
    }

    public void setCardNicknameTemp(String cardNicknameTemp) { this.cardNicknameTemp = cardNicknameTemp; }

    public String getCreditCardImageURL() {
        return creditCardImageURL;
    }

    public void setCreditCardImageURL(String creditCardImageURL) {
        this.creditCardImageURL = creditCardImageURL;
    }

    /**
     * Returns the wrapper itself, so unboxing it straight into a boolean throws
     * NullPointerException when no value was set.
     */
    public Boolean getBBVAPointsElegible() {return isBBVAPointsElegible;}

    @Override
    public String toString() {
        // Prints eight fields only. autoEnroll, trusted, frictionFree, virtual, blockCodes,
        // cardNicknameTemp, the image URL and the points flag never appear, so two cards can print
        // alike yet be unequal.
        return "CreditCard{" +
                "cardNickname='" + cardNickname + '\'' +
                ", cardId='" + cardId + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardType='" + cardType + '\'' +
                ", isReliable=" + isReliable +
                ", lpCardStatus=" + lpCardStatus +
                ", billingAddress=" + billingAddress +
                ", encryptedCreditCardNumber='" + encryptedCreditCardNumber + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // The identity check skips the field-by-field comparison when a card is compared with
        // itself.
        if (this == o) return true;
        // instanceof also rejects null and accepts subclasses, so a subclass instance equals a
        // CreditCard whenever all sixteen compared values match.
        if (!(o instanceof CreditCard)) return false;
        CreditCard that = (CreditCard) o;
        // The primitive flags are compared first with ==, which is cheap. Reference fields go
        // through Objects.equals, which treats two nulls as equal: two cards with null nicknames
        // and otherwise identical values are equal.
        return
                this.getReliable() == that.getReliable() &&
                        this.getLpCardStatus() == that.getLpCardStatus() &&
                        this.getVirtual() == that.getVirtual() &&
                        this.getAutoEnroll() == that.getAutoEnroll() &&
                        this.getTrusted() == that.getTrusted() &&
                        this.getFrictionFree() == that.getFrictionFree() &&
                        Objects.equals(getCardNickname(), that.getCardNickname()) &&
                        Objects.equals(getCardId(), that.getCardId()) &&
                        Objects.equals(getCardNumber(), that.getCardNumber()) &&
                        Objects.equals(getCardType(), that.getCardType()) &&
                        Objects.equals(getBillingAddress(), that.getBillingAddress()) &&
                        Objects.equals(getEncryptedCreditCardNumber(), that.getEncryptedCreditCardNumber()) &&
                        Objects.equals(getBlockCodes(), that.getBlockCodes()) &&
                        Objects.equals(getCardNicknameTemp(), that.getCardNicknameTemp()) &&
                        Objects.equals(getCreditCardImageURL(), that.getCreditCardImageURL()) &&
                        Objects.equals(isBBVAPointsElegible, that.isBBVAPointsElegible);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal cards get equal hashes. Adding
        // a field to one of the two methods without the other breaks hash-based collections.
        return Objects.hash(getCardNickname(), getCardId(), getCardNumber(), getCardType(), getReliable(), getLpCardStatus(), getBillingAddress(), getEncryptedCreditCardNumber(), getVirtual(), getAutoEnroll(), getTrusted(), getFrictionFree(), getBlockCodes(), getCardNicknameTemp(), getCreditCardImageURL(), isBBVAPointsElegible);
    }

}
