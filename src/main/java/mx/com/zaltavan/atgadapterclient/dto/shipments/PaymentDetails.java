/*
 * Holds how an order was paid: a payment type, a card number, card type and expiration date, a
 * cieReference and a folioPaypal, all as Strings. Nothing here relates the fields to one another.
 * A caller can fill card fields and folioPaypal together, or leave any of them null, and the class
 * accepts it.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

public class PaymentDetails {
    private String paymentType;
    private String creditCardNumber;
    private String cardType;
    private String cieReference;
    private String expirationDate;
    private String folioPaypal;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCieReference() {
        return cieReference;
    }

    public void setCieReference(String cieReference) {
        this.cieReference = cieReference;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getFolioPaypal() {
        return folioPaypal;
    }

    public void setFolioPaypal(String folioPaypal) {
        this.folioPaypal = folioPaypal;
    }

    /**
     * Every field starts null; the explicit assignments match what Java would already do.
     */
    public PaymentDetails() {
        this.paymentType = null;
        this.creditCardNumber = null;
        this.cardType = null;
        this.cieReference = null;
        this.expirationDate = null;
        this.folioPaypal = null;
    }

    /**
     * All six parameters are Strings in declaration order, so the compiler cannot catch two
     * swapped arguments. Values are stored without checks.
     */
    public PaymentDetails(String paymentType, String creditCardNumber, String cardType, String cieReference, String expirationDate, String folioPaypal) {
        this.paymentType = paymentType;
        this.creditCardNumber = creditCardNumber;
        this.cardType = cardType;
        this.cieReference = cieReference;
        this.expirationDate = expirationDate;
        this.folioPaypal = folioPaypal;
    }

    /**
     * Prints all six fields in declaration order, each in single quotes, so a null value shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "PaymentDetails{" +
                "paymentType='" + paymentType + '\'' +
                ", creditCardNumber='" + creditCardNumber + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cieReference='" + cieReference + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", folioPaypal='" + folioPaypal + '\'' +
                '}';
    }
}
