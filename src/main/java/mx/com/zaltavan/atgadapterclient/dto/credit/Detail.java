/*
 * Holds one entry's details read from JSON: store, amount, department, promotion, transaction and
 * movement types, whether the purchase was internal, a payment message, card holder, largeDate and
 * last digits. Each field is bound to the JSON key of the same name. Every value is either a
 * String or boxed, so any key missing from the response leaves its field null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class Detail {

    @SerializedName("store")
    private String store;
    /**
     * A Double, so null marks a missing amount. It is held as a binary double, so a value such as
     * 0.1 is stored only approximately.
     */
    @SerializedName("amount")
    private Double amount;
    @SerializedName("department")
    private String department;
    @SerializedName("promotion")
    private String promotion;
    @SerializedName("transactionType")
    private String transactionType;
    /**
     * A Boolean rather than boolean, so it has three states: true, false, or null when the key is
     * missing. Unboxing it into a boolean while it is null throws NullPointerException.
     */
    @SerializedName("isInternalPurchase")
    private Boolean isInternalPurchase;
    @SerializedName("paymentMessage")
    private String paymentMessage;
    @SerializedName("cardHolder")
    private String cardHolder;
    @SerializedName("movementType")
    private String movementType;
    /**
     * largeDate and lastDigits are plain strings with no format enforced here, so whatever text
     * the JSON holds is kept as it is.
     */
    @SerializedName("largeDate")
    private String largeDate;
    @SerializedName("lastDigits")
    private String lastDigits;


    @SerializedName("amount")
    public Double getAmount() {
        return amount;
    }

    @SerializedName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @SerializedName("store")
    public String getStore() {
        return store;
    }

    @SerializedName("store")
    public void setStore(String store) {
        this.store = store;
    }

    @SerializedName("department")
    public String getDepartment() {
        return department;
    }

    @SerializedName("department")
    public void setDepartment(String department) {
        this.department = department;
    }

    @SerializedName("promotion")
    public String getPromotion() {
        return promotion;
    }

    @SerializedName("promotion")
    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    @SerializedName("transactionType")
    public String getTransactionType() {
        return transactionType;
    }

    @SerializedName("transactionType")
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * The getter keeps the field's is prefix inside getIsInternalPurchase, and it can return null.
     */
    public Boolean getIsInternalPurchase() {
        return isInternalPurchase;
    }

    public void setIsInternalPurchase(Boolean isInternalPurchase) {
        this.isInternalPurchase = isInternalPurchase;
    }

    @SerializedName("paymentMessage")
    public String getPaymentMessage() {
        return paymentMessage;
    }

    @SerializedName("paymentMessage")
    public void setPaymentMessage(String paymentMessage) {
        this.paymentMessage = paymentMessage;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getMovementType() {
        return movementType;
    }

    public void setMovementType(String movementType) {
        this.movementType = movementType;
    }

    public String getLargeDate() {
        return largeDate;
    }

    public void setLargeDate(String largeDate) {
        this.largeDate = largeDate;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public void setLastDigits(String lastDigits) {
        this.lastDigits = lastDigits;
    }
}
