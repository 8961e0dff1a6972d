/*
 * Holds the totals block of an order-confirmation payload as Gson reads it: item counts, money
 * amounts, payment reference strings and two nested payment-detail objects. Gson binds each JSON
 * key to the field carrying that key in its annotation, or to the field's own name where no
 * annotation is given, so renaming a field or editing an annotation value changes the wire key.
 * The two counts are primitive ints and fall back to 0 when their key is missing. Every amount is
 * a boxed Double and stays null instead, so callers must null-check before arithmetic.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class OrderSuccessTotal {

    /**
     * Primitive int, so a payload without this key leaves 0, and a real count of 0 cannot be told
     * apart from a missing key.
     */
    @SerializedName("totalNumberOfItems")
    private int totalNumberOfItems;

    /**
     * Also a primitive int defaulting to 0; nothing in this class checks it against
     * totalNumberOfItems, so it may exceed that count if the payload says so.
     */
    @SerializedName("totalNumberOfFailedItems")
    private int totalNumberOfFailedItems;

    @SerializedName("totalNumberOfFailedItems")
    public int getTotalNumberOfFailedItems() {
        return totalNumberOfFailedItems;
    }

    @SerializedName("totalNumberOfFailedItems")
    public void setTotalNumberOfFailedItems(int totalNumberOfFailedItems) {
        this.totalNumberOfFailedItems = totalNumberOfFailedItems;
    }
    /**
     * Institutional promotion used
     */
    @SerializedName("institutionalPromotionDiscount")
    private Double institutionalPromotionDiscount;

    @SerializedName("institutionalPromotionDiscount")
    public Double getInstitutionalPromotionDiscount() {
        return institutionalPromotionDiscount;
    }

    @SerializedName("institutionalPromotionDiscount")
    public void setInstitutionalPromotionDiscount(Double institutionalPromotionDiscount) {
        this.institutionalPromotionDiscount = institutionalPromotionDiscount;
    }

    /**
     * First day purchase discount
     */
    @SerializedName("firstDayPurchaseAmount")
    private Double firstDayPurchaseAmount;

    @SerializedName("firstDayPurchaseAmount")
    public Double getFirstDayPurchaseAmount() {
        return firstDayPurchaseAmount;
    }

    @SerializedName("firstDayPurchaseAmount")
    public void setFirstDayPurchaseAmount(Double firstDayPurchaseAmount) {
        this.firstDayPurchaseAmount = firstDayPurchaseAmount;
    }

    @SerializedName("totalNumberOfItems")
    public int getTotalNumberOfItems() {
        return totalNumberOfItems;
    }

    @SerializedName("totalNumberOfItems")
    public void setTotalNumberOfItems(int totalNumberOfItems) {
        this.totalNumberOfItems = totalNumberOfItems;
    }

    @SerializedName("subTotal")
    private Double subTotal;

    @SerializedName("subTotal")
    public Double getSubTotal() {
        return subTotal;
    }

    @SerializedName("subTotal")
    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    @SerializedName("discountAmount")
    private Double discountAmount;

    @SerializedName("discountAmount")
    public Double getDiscountAmount() {
        return discountAmount;
    }

    @SerializedName("discountAmount")
    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    @SerializedName("shippingCost")
    private Double shippingCost;

    @SerializedName("shippingCost")
    public Double getShippingCost() {
        return shippingCost;
    }

    @SerializedName("shippingCost")
    public void setShippingCost(Double shippingCost) {
        this.shippingCost = shippingCost;
    }

    @SerializedName("couponDiscount")
    private Double couponDiscount;

    @SerializedName("couponDiscount")
    public Double getCouponDiscount() {
        return couponDiscount;
    }

    @SerializedName("couponDiscount")
    public void setCouponDiscount(Double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    @SerializedName("orderTotal")
    private Double orderTotal;

    @SerializedName("orderTotal")
    public Double getOrderTotal() {
        return orderTotal;
    }

    @SerializedName("orderTotal")
    public void setOrderTotal(Double orderTotal) {
        this.orderTotal = orderTotal;
    }

    @SerializedName("nightOrderReferenceNumber")
    private String nightOrderReferenceNumber;

    @SerializedName("nightOrderReferenceNumber")
    public String getNightOrderReferenceNumber() {
        return nightOrderReferenceNumber;
    }

    @SerializedName("nightOrderReferenceNumber")
    public void setNightOrderReferenceNumber(String nightOrderReferenceNumber) {
        this.nightOrderReferenceNumber = nightOrderReferenceNumber;
    }

    @SerializedName("cieBancomerReference")
    private String cieBancomerReference;

    @SerializedName("cieBancomerReference")
    public String getCieBancomerReference() {
        return cieBancomerReference;
    }

    @SerializedName("cieBancomerReference")
    public void setCieBancomerReference(String cieBancomerReference) {
        this.cieBancomerReference = cieBancomerReference;
    }

    @SerializedName("payemntMethod")
    private String payemntMethod;

    @SerializedName("payemntMethod")
    public String getPayemntMethod() {
        return payemntMethod;
    }

    @SerializedName("payemntMethod")
    public void setPayemntMethod(String payemntMethod) {
        this.payemntMethod = payemntMethod;
    }

    @SerializedName("openPayExiryMessage")
    private String openPayExiryMessage;

    @SerializedName("openPayExiryMessage")
    public String getOpenPayExiryMessage() {
        return openPayExiryMessage;
    }

    @SerializedName("openPayExiryMessage")
    public void setOpenPayExiryMessage(String openPayExiryMessage) {
        this.openPayExiryMessage = openPayExiryMessage;
    }

    @SerializedName("expiryTime")
    private String expiryTime;

    @SerializedName("expiryTime")
    public String getExpiryTime() {
        return expiryTime;
    }

    @SerializedName("expiryTime")
    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    @SerializedName("clabe")
    private String clabe;

    /**
     * The "clabe" key is bound through the field annotation, so this plain accessor only exposes
     * the stored value.
     */
    public String getClabe() {
        return clabe;
    }

    public void setClabe(String clabe) {
        this.clabe = clabe;
    }

    @SerializedName("dwPaymentDetails")
    private DwPaymentDetails dwPaymentDetails;

    @SerializedName("dwPaymentDetails")
    public DwPaymentDetails getDwPaymentDetails() {
        return dwPaymentDetails;
    }

    public void setDwPaymentDetails(DwPaymentDetails dwPaymentDetails) {
        this.dwPaymentDetails = dwPaymentDetails;
    }

    @SerializedName("bankname")
    private String bankname;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    @SerializedName("pointDetails")
    private PointBbvaPaymentDetail pointDetails;

    /**
     * There is no setter, so this value is set only by Gson's field binding or by code inside this
     * class.
     */
    public PointBbvaPaymentDetail getPointDetails() {
        return pointDetails;
    }

    /**
     * Amount paid up-front, at the moment of purchase
     *
     */
    private Double downpaymentAmount;

    public Double getDownpaymentAmount() {
        return downpaymentAmount;
    }

    public void setDownpaymentAmount(Double downpaymentAmount) {
        this.downpaymentAmount = downpaymentAmount;
    }

    /**
     * Total calculated with interest (if applied)
     *
     */
    private Double totalAmountWithInterest;


    public Double getTotalAmountWithInterest() {
        return totalAmountWithInterest;
    }
}
