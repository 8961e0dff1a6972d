/*
 * Holds the money totals of an order as Gson reads and writes them, using the JSON keys named in
 * the field annotations. Amounts are boxed Double and the item count is a boxed Integer, so any
 * key missing from the JSON leaves that field null. The four unannotated fields at the end hold
 * extra flags and amounts, which Gson with its default naming binds under their field names. No
 * method computes anything; each accessor only reads or replaces one field.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

public class TotalSummary {
    /**
     * Boxed, so an absent amount stays null instead of becoming 0.0. Code that unboxes it into a
     * double then throws NullPointerException.
     */
    @SerializedName("amount")
    private Double amount;
    @SerializedName("couponDiscount")
    private Double couponDiscount;
    @SerializedName("dwBonusSummaryMessage")
    private String dwBonusSummaryMessage;
    @SerializedName("discountAmount")
    private Double discountAmount;
    @SerializedName("institutionalPromotionDiscount")
    private Double institutionalPromotionDiscount;
    @SerializedName("currencyCode")
    private String currencyCode;
    @SerializedName("shipping")
    private Double shipping;
    @SerializedName("tax")
    private Double tax;
    @SerializedName("subTotal")
    private Double subTotal;
    @SerializedName("total")
    private Double total;
    /**
     * The item count is boxed as well, so it is null when the key is absent.
     */
    @SerializedName("totalItems")
    private Integer totalItems;
    @SerializedName("rawSubtotal")
    private Double rawSubtotal;

    /**
     * Kept as text, unlike the other amounts, which are Double. The value passes through in
     * whatever format the JSON gives, and any arithmetic on it needs parsing first.
     */
    @SerializedName("totalMedBonusAmount")
    private String totalMedBonusAmount;

    /**
     * Primitive, so it reads false whenever the JSON lacks the key or nothing has set it.
     */
    private boolean haveTwoPaymentsMethodsFlag;

    private boolean validMinimumAmount;
    /**
     * Boxed like the annotated amounts, so it stays null until the JSON or the setter supplies it.
     */
    private Double downpaymentAmount;
    private Double totalAmountWithInterest;

    /**
     * Gson takes the key from the field's annotation, and the copy on this accessor does not
     * change it. To rename a key, change the annotation on the field.
     */
    @SerializedName("totalItems")
    public Integer getTotalItems() {
        return totalItems;
    }

    @SerializedName("totalItems")
    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    @SerializedName("institutionalPromotionDiscount")
    public Double getInstitutionalPromotionDiscount() {
        return institutionalPromotionDiscount;
    }

    @SerializedName("institutionalPromotionDiscount")
    public void setInstitutionalPromotionDiscount(Double institutionalPromotionDiscount) {
        this.institutionalPromotionDiscount = institutionalPromotionDiscount;
    }

    @SerializedName("couponDiscount")
    public Double getCouponDiscount() {
        return couponDiscount;
    }

    @SerializedName("couponDiscount")
    public void setCouponDiscount(Double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    @SerializedName("subTotal")
    public Double getSubTotal() {
        return subTotal;
    }

    @SerializedName("subTotal")
    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    @SerializedName("amount")
    public Double getAmount() {
        return amount;
    }

    @SerializedName("amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @SerializedName("total")
    public Double getTotal() {
        return total;
    }

    @SerializedName("total")
    public void setTotal(Double total) {
        this.total = total;
    }

    @SerializedName("shipping")
    public Double getShipping() {
        return shipping;
    }

    @SerializedName("shipping")
    public void setShipping(Double shipping) {
        this.shipping = shipping;
    }

    @SerializedName("currencyCode")
    public String getCurrencyCode() {
        return currencyCode;
    }

    @SerializedName("currencyCode")
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @SerializedName("tax")
    public Double getTax() {
        return tax;
    }

    @SerializedName("tax")
    public void setTax(Double tax) {
        this.tax = tax;
    }

    @SerializedName("rawSubtotal")
    public Double getRawSubtotal() {
        return rawSubtotal;
    }

    @SerializedName("rawSubtotal")
    public void setRawSubtotal(Double rawSubtotal) {
        this.rawSubtotal = rawSubtotal;
    }

    @SerializedName("discountAmount")
    public Double getDiscountAmount() {
        return discountAmount;
    }

    @SerializedName("discountAmount")
    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Only a getter exists, so this message and the bonus amount below can be filled only by
     * deserialization.
     */
    @SerializedName("dwBonusSummaryMessage")
    public String getDwBonusSummaryMessage() {
        return dwBonusSummaryMessage;
    }

    @SerializedName("totalMedBonusAmount")
    public String getTotalMedBonusAmount() {
        return totalMedBonusAmount;
    }

    public boolean isHaveTwoPaymentsMethodsFlag() {
        return haveTwoPaymentsMethodsFlag;
    }

    public void setHaveTwoPaymentsMethodsFlag(boolean haveTwoPaymentsMethodsFlag) {
        this.haveTwoPaymentsMethodsFlag = haveTwoPaymentsMethodsFlag;
    }

    public boolean isValidMinimumAmount() {
        return validMinimumAmount;
    }

    public void setValidMinimumAmount(boolean validMinimumAmount) {
        this.validMinimumAmount = validMinimumAmount;
    }

    public Double getDownpaymentAmount() {
        return downpaymentAmount;
    }

    public void setDownpaymentAmount(Double downpaymentAmount) {
        this.downpaymentAmount = downpaymentAmount;
    }

    public Double getTotalAmountWithInterest() {
        return totalAmountWithInterest;
    }

    public void setTotalAmountWithInterest(Double totalAmountWithInterest) {
        this.totalAmountWithInterest = totalAmountWithInterest;
    }
}
