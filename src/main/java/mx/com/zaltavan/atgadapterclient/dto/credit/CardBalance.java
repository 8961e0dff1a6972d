/*
 * Holds a card's balance figures: credit limit, balance to date, minimum and no-interest-month
 * payments, payment deadline, and points data. Amounts are boxed Double and applyPoints is a boxed
 * Boolean, so each stays null when its JSON key is absent, and Gson fills every field by its
 * annotated key. The class does not extend the adapter DTO base and serves as a nested value.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class CardBalance {

    /**
     * Using Double rather than double keeps an absent amount distinct from 0.0; unboxing a null
     * one, as in double d = getMinimumPayment(), throws NullPointerException.
     */
    @SerializedName("currentCreditLimit")
    private Double currentCreditLimit;

    @SerializedName("balanceToCurrentDate")
    private Double balanceToCurrentDate;

    @SerializedName("minimumPayment")
    private Double minimumPayment;

    /**
     * Kept separate from minimumPayment; nothing here sums or compares the payment figures, so
     * each value is exactly what the payload carried.
     */
    @SerializedName("minimumPaymentPlusNoInterestMonths")
    private Double minimumPaymentPlusNoInterestMonths;

    @SerializedName("noInterestMonthsPayment")
    private Double noInterestMonthsPayment;

    /**
     * The deadline stays as text; nothing here parses or validates its format.
     */
    @SerializedName("paymentLimitDate")
    private String paymentLimitDate;

    /**
     * This Boolean has three states: true, false, or null when the key is absent, so if
     * (getApplyPoints()) throws NullPointerException on a payload without the key.
     */
    @SerializedName("applyPoints")
    private Boolean applyPoints;

    @SerializedName("balancePointsInPesos")
    private Double balancePointsInPesos;

    /**
     * The points amount and this message are filled independently; the class does not check
     * whether both are set together.
     */
    @SerializedName("balancePointsErrorMessage")
    private String balancePointsErrorMessage;

    @SerializedName("currentCreditLimit")
    public Double getCurrentCreditLimit() {
        return currentCreditLimit;
    }

    @SerializedName("currentCreditLimit")
    public void setCurrentCreditLimit(Double currentCreditLimit) {
        this.currentCreditLimit = currentCreditLimit;
    }

    @SerializedName("balanceToCurrentDate")
    public Double getBalanceToCurrentDate() {
        return balanceToCurrentDate;
    }

    @SerializedName("balanceToCurrentDate")
    public void setBalanceToCurrentDate(Double balanceToCurrentDate) {
        this.balanceToCurrentDate = balanceToCurrentDate;
    }

    @SerializedName("minimumPayment")
    public Double getMinimumPayment() {
        return minimumPayment;
    }

    @SerializedName("minimumPayment")
    public void setMinimumPayment(Double minimumPayment) {
        this.minimumPayment = minimumPayment;
    }

    @SerializedName("minimumPaymentPlusNoInterestMonths")
    public Double getMinimumPaymentPlusNoInterestMonths() {
        return minimumPaymentPlusNoInterestMonths;
    }

    @SerializedName("minimumPaymentPlusNoInterestMonths")
    public void setMinimumPaymentPlusNoInterestMonths(Double minimumPaymentPlusNoInterestMonths) {
        this.minimumPaymentPlusNoInterestMonths = minimumPaymentPlusNoInterestMonths;
    }

    @SerializedName("noInterestMonthsPayment")
    public Double getNoInterestMonthsPayment() {
        return noInterestMonthsPayment;
    }

    @SerializedName("noInterestMonthsPayment")
    public void setNoInterestMonthsPayment(Double noInterestMonthsPayment) {
        this.noInterestMonthsPayment = noInterestMonthsPayment;
    }

    @SerializedName("paymentLimitDate")
    public String getPaymentLimitDate() {
        return paymentLimitDate;
    }

    @SerializedName("paymentLimitDate")
    public void setPaymentLimitDate(String paymentLimitDate) {
        this.paymentLimitDate = paymentLimitDate;
    }

    @SerializedName("applyPoints")
    public Boolean getApplyPoints() {
        return applyPoints;
    }

    @SerializedName("applyPoints")
    public void setApplyPoints(Boolean applyPoints) {
        this.applyPoints = applyPoints;
    }

    @SerializedName("balancePointsInPesos")
    public Double getBalancePointsInPesos() {
        return balancePointsInPesos;
    }

    @SerializedName("balancePointsInPesos")
    public void setBalancePointsInPesos(Double balancePointsInPesos) {
        this.balancePointsInPesos = balancePointsInPesos;
    }

    public String getBalancePointsErrorMessage() {
        return balancePointsErrorMessage;
    }

    public void setBalancePointsErrorMessage(String balancePointsErrorMessage) {
        this.balancePointsErrorMessage = balancePointsErrorMessage;
    }
}
