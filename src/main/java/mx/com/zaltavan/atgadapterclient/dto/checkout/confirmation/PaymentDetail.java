/*
 * Holds the payment section of an order confirmation as plain strings that Gson binds to their
 * JSON keys. It also has two enums whose toString gives the text form of a payment method and of a
 * PayPal cancellation source. The paymentMethod and payPalCancelation fields are Strings, not
 * these enums, so a comparison has to go through the toString text. For example,
 * PaymentMethod.CIE.toString() gives "CIEBancomer", not "CIE". Every field is a String, so any
 * missing key leaves null.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class PaymentDetail {


    /**
     * The key is "Estatus" with a capital E, pinned by the annotation; the capitalised field name
     * has no effect on the wire key.
     */
    @SerializedName("Estatus")
    private String Estatus;

    @SerializedName("creditCardType")
    private String creditCardType;

    /**
     * Stored as the raw string received; nothing here masks, formats or checks the number.
     */
    @SerializedName("creditCardNumber")
    private String creditCardNumber;

    /**
     * Month and year are kept as text, so whatever padding the payload uses survives; nothing
     * converts them to numbers.
     */
    @SerializedName("expirationMonth")
    private String expirationMonth;

    @SerializedName("expirationYear")
    private String expirationYear;

    @SerializedName("paymentMethod")
    private String paymentMethod;

    /**
     * Dates are held as strings with no parsing, so their format depends entirely on the payload.
     */
    @SerializedName("cieExpiryDate")
    private String cieExpiryDate;

    @SerializedName("purchaseDate")
    private String purchaseDate;

    @SerializedName("payPalCancelation")
    private String payPalCancelation;

    @SerializedName("payPalCancelation")
    public String getPayPalCancelation() {
        return payPalCancelation;
    }

    @SerializedName("payPalCancelation")
    public void setPayPalCancelation(String payPalCancelation) {
        this.payPalCancelation = payPalCancelation;
    }

    @SerializedName("purchaseDate")
    public String getPurchaseDate() {
        return purchaseDate;
    }

    @SerializedName("purchaseDate")
    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    @SerializedName("cieExpiryDate")
    public String getCieExpiryDate() {
        return cieExpiryDate;
    }

    @SerializedName("cieExpiryDate")
    public void setCieExpiryDate(String cieExpiryDate) {
        this.cieExpiryDate = cieExpiryDate;
    }

    @SerializedName("paymentMethod")
    public String getPaymentMethod() {
        return paymentMethod;
    }

    @SerializedName("paymentMethod")
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @SerializedName("expirationYear")
    public String getExpirationYear() {
        return expirationYear;
    }

    @SerializedName("expirationYear")
    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    @SerializedName("expirationMonth")
    public String getExpirationMonth() {
        return expirationMonth;
    }

    @SerializedName("expirationMonth")
    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    @SerializedName("creditCardNumber")
    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    @SerializedName("creditCardNumber")
    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    @SerializedName("creditCardType")
    public String getCreditCardType() {
        return creditCardType;
    }

    @SerializedName("creditCardType")
    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }


    @SerializedName("Estatus")
    public String getEstatus() {
        return Estatus;
    }

    /**
     * The lower-case parameter is assigned to the capitalised field Estatus.
     */
    @SerializedName("Estatus")
    public void setEstatus(String estatus) {
        this.Estatus = estatus;
    }

    public enum PaymentMethod {
        CREDIT_CARD("creditCard"),
        PAYPAL ("paypal"),
        EFECTIVO ("efectivo"),
        CIE ("CIEBancomer");

        private final String paymentMethodName;
        PaymentMethod(String paymentMethodName){
            this.paymentMethodName = paymentMethodName;
        }

        /**
         * Returns the text form, so CREDIT_CARD gives "creditCard" while name() still gives
         * "CREDIT_CARD".
         */
        public String toString(){
            return this.paymentMethodName;
        }
    }

    /**
     * Holds the text forms "system" and "nightbox". toString yields them for comparison with the
     * payPalCancelation string field.
     */
    public enum PayPalCancelation {
        SYSTEM ("system"),
        NIGHTBOX ("nightbox");

        private final String cancelationName;
        PayPalCancelation(String cancelationName){
            this.cancelationName = cancelationName;
        }

        public String toString(){
            return this.cancelationName;
        }
    }

}
