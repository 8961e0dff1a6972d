/*
 * Describes one payment method read from JSON. It holds the card number and encrypted number,
 * type, expiry and display data, and flags for reliable, default, virtual and total eligibility.
 * It also holds PayPal details and finance options when present. Gson fills the annotated fields
 * by their JSON keys; cardType has no annotation, so it is matched by its own name. All accessors
 * store and return values unchanged, with no checks and no copies of lists or nested objects.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetails {

    @SerializedName("vplCardData")
    private VplCardData vplCardData;
    @SerializedName("paymentMethod")
    private String paymentMethod;
    /**
     * Month and year stay strings, so a value such as "07" keeps its leading zero and no range
     * check is applied.
     */
    @SerializedName("expirationYear")
    private String expirationYear;
    @SerializedName("expirationMonth")
    private String expirationMonth;
    /**
     * The card number and the encrypted number are separate fields; setting one never updates the
     * other.
     */
    @SerializedName("creditCardNumber")
    private String creditCardNumber;
    @SerializedName("creditCardType")
    private String creditCardType;
    @SerializedName("encryptedCardNumber")
    private String encryptedCardNumber;
    @SerializedName("creditCardNickName")
    private String creditCardNickName;
    @SerializedName("isReliable")
    private boolean isReliable;
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("expiryMessage")
    private String expiryMessage;
    @SerializedName("creditCardTypeId")
    private String creditCardTypeId;
    @SerializedName("warningMessage")
    private String warningMessage;
    @SerializedName("creditCardImageURL")
    private String creditCardImageURL;
    /**
     * This spelling is the JSON key as written; renaming the key would stop Gson from reading the
     * value.
     */
    @SerializedName("elegibleForTotal")
    private boolean elegibleForTotal;
    /**
     * Null when the key is absent. Each entry can also render itself as request parameters through
     * getParams.
     */
    @SerializedName("paypalFinanceOptions")
    private List<PayPalFinanceOption> paypalFinanceOptions;
    @SerializedName("isVirtual")
    private boolean isVirtual;
    @SerializedName("paypalDetails")
    private PayPalDetails paypalDetails;
    /**
     * Boxed, so it has three states: null when the key is absent or null, otherwise true or false.
     * Callers that unbox it must handle null.
     */
    @SerializedName("lpCardStatus")
    private Boolean lpCardStatus;

    private String cardType;

    /**
     * Sets isVirtual to false, the value a boolean field starts with anyway, so the constructor
     * changes no default.
     */
    public PaymentDetails() {
        isVirtual = false;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        this.encryptedCardNumber = encryptedCardNumber;
    }

    public VplCardData getVplCardData() {
        return vplCardData;
    }

    public void setVplCardData(VplCardData vplCardData) {
        this.vplCardData = vplCardData;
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

    public String getCreditCardNickName() {
        return creditCardNickName;
    }

    public void setCreditCardNickName(String creditCardNickName) {
        this.creditCardNickName = creditCardNickName;
    }

    /**
     * The field isReliable is exposed as isReliable and setReliable; the JSON key keeps the is
     * prefix through the annotation.
     */
    public boolean isReliable() {
        return isReliable;
    }

    public void setReliable(boolean isReliable) {
        this.isReliable = isReliable;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getExpiryMessage() {
        return expiryMessage;
    }

    public void setExpiryMessage(String expiryMessage) {
        this.expiryMessage = expiryMessage;
    }

    public String getCreditCardTypeId() {
        return creditCardTypeId;
    }

    public void setCreditCardTypeId(String creditCardTypeId) {
        this.creditCardTypeId = creditCardTypeId;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    public boolean isElegibleForTotal() {
        return elegibleForTotal;
    }

    public void setElegibleForTotal(boolean elegibleForTotal) {
        this.elegibleForTotal = elegibleForTotal;
    }

    public List<PayPalFinanceOption> getPaypalFinanceOptions() {
        return paypalFinanceOptions;
    }

    public void setPaypalFinanceOptions(List<PayPalFinanceOption> paypalFinanceOptions) {
        this.paypalFinanceOptions = paypalFinanceOptions;
    }

    public PayPalDetails getPaypalDetails() {
        return paypalDetails;
    }

    public void setPaypalDetails(PayPalDetails paypalDetails) {
        this.paypalDetails = paypalDetails;
    }

    public Boolean getLpCardStatus() {

        return lpCardStatus;
    }

    public void setLpCardStatus(Boolean lpCardStatus) {
        this.lpCardStatus = lpCardStatus;
    }

    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    /**
     * Uses a get prefix on a primitive boolean, unlike the is accessors elsewhere in this class.
     */
    public boolean getVirtual() {
        return isVirtual;
    }

    /**
     * Takes a boxed Boolean but stores into a primitive, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setVirtual(Boolean label) {
        isVirtual =  label;
    }

    public String getCreditCardImageURL() {
        return creditCardImageURL;
    }

    public void setCreditCardImageURL(String creditCardImageURL) {
        this.creditCardImageURL = creditCardImageURL;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
