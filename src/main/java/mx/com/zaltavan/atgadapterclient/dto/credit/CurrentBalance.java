/*
 * Holds balance figures from JSON: the amount, the amounts to create a plan, to pay and to
 * unblock, an unblock percentage and date, and an unblock flag. Every figure is a String, so
 * callers must parse it before doing arithmetic.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class CurrentBalance {
    /**
     * Kept as text. Gson's String adapter also accepts a JSON number here and keeps its digits as
     * a string, e.g. 1500.5 becomes "1500.5".
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("amountToCreatePlan")
    private String amountToCreatePlan;
    @SerializedName("amountToPay")
    private String amountToPay;
    @SerializedName("amountToUnblock")
    private String amountToUnblock;
    @SerializedName("percentageToUnblock")
    private String percentageToUnblock;
    @SerializedName("dateUnblock")
    private String dateUnblock;
    /**
     * A primitive boolean, so it stays false when the key is missing, while the String fields stay
     * null.
     */
    @SerializedName("unblock")
    private boolean unblock;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountToCreatePlan() {
        return amountToCreatePlan;
    }

    public void setAmountToCreatePlan(String amountToCreatePlan) {
        this.amountToCreatePlan = amountToCreatePlan;
    }

    public String getAmountToPay() {
        return amountToPay;
    }

    public void setAmountToPay(String amountToPay) {
        this.amountToPay = amountToPay;
    }

    public String getAmountToUnblock() {
        return amountToUnblock;
    }

    public void setAmountToUnblock(String amountToUnblock) {
        this.amountToUnblock = amountToUnblock;
    }

    public String getPercentageToUnblock() {
        return percentageToUnblock;
    }

    public void setPercentageToUnblock(String percentageToUnblock) {
        this.percentageToUnblock = percentageToUnblock;
    }

    public String getDateUnblock() {
        return dateUnblock;
    }

    public void setDateUnblock(String dateUnblock) {
        this.dateUnblock = dateUnblock;
    }

    public boolean isUnblock() {
        return unblock;
    }

    public void setUnblock(boolean unblock) {
        this.unblock = unblock;
    }
}
