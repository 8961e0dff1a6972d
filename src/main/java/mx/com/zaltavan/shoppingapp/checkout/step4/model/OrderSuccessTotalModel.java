/*
 * Holds the order-confirmation totals as display text, built from the confirmation totals DTO.
 * mapFrom is the main entry point. It turns the two item counts into decimal strings, runs each
 * money amount through Toolbox.formatToCurrency when present, copies the two reference codes
 * unchanged, and keeps the down payment as a raw Double. The setters can replace some of those
 * values afterwards. Because mapFrom rewrites every field, calling it after a setter discards what
 * the setter stored.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.model;

import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderSuccessTotal;
import mx.com.zaltavan.shoppingapp.common.Toolbox;

public class OrderSuccessTotalModel {

    /**
     * mapFrom fills every field below except downpaymentAmount with text, and the money fields
     * with already formatted currency.
     */
    private String totalNumberOfItems;
    private String totalNumberOfFailedItems;
    private String subTotal;
    private String shippingCost;
    private String orderTotal;
    private String nightOrderReferenceNumber;
    private String cieBancomerReference;
    private String firstDayPurchaseAmount;
    private String discountAmount;
    private String couponDiscount;
    private String institutionalPromotionDiscount;
    /**
     * The only non-text field, copied as received with no formatting or null check.
     */
    private Double downpaymentAmount;

    /**
     * Leaves every field null until mapFrom or the setters run.
     */
    public OrderSuccessTotalModel() {
    }

    @Override
    public String toString() {
        // Wraps each text field in single quotes, so a field never filled prints as 'null'.
        return "OrderSuccessTotalModel{" +
                "totalNumberOfItems='" + totalNumberOfItems + '\'' +
                ", totalNumberOfFailedItems='" + totalNumberOfFailedItems + '\'' +
                ", subTotal='" + subTotal + '\'' +
                ", shippingCost='" + shippingCost + '\'' +
                ", orderTotal='" + orderTotal + '\'' +
                ", nightOrderReferenceNumber='" + nightOrderReferenceNumber + '\'' +
                ", cieBancomerReference='" + cieBancomerReference + '\'' +
                ", firstDayPurchaseAmount='" + firstDayPurchaseAmount + '\'' +
                ", discountAmount='" + discountAmount + '\'' +
                ", couponDiscount='" + couponDiscount + '\'' +
                ", institutionalPromotionDiscount='" + institutionalPromotionDiscount + '\'' +
                '}';
    }

    public String getTotalNumberOfItems() {
        return totalNumberOfItems;
    }

    /**
     * The setters store the text exactly as given, without the currency formatting that mapFrom
     * applies.
     */
    public void setTotalNumberOfItems(String totalNumberOfItems) {
        this.totalNumberOfItems = totalNumberOfItems;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    /**
     * The two reference getters have no setters here, so their values come only from mapFrom.
     */
    public String getNightOrderReferenceNumber() {
        return nightOrderReferenceNumber;
    }

    public String getCieBancomerReference() {
        return cieBancomerReference;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setInstitutionalPromotionDiscount(String institutionalPromotionDiscount) {
        this.institutionalPromotionDiscount = institutionalPromotionDiscount;
    }

    /**
     * The DTO must be non-null, because every line dereferences it. Each field is overwritten, so
     * values set earlier are replaced.
     */
    public void mapFrom(OrderSuccessTotal totalDto) {
        // The count becomes decimal text through Integer, for example 3 becomes "3". Unlike the
        // amounts below it has no null guard, so a null count throws instead of staying null.
        totalNumberOfItems = Integer.valueOf(totalDto.getTotalNumberOfItems()).toString();
        totalNumberOfFailedItems = Integer.valueOf(totalDto.getTotalNumberOfFailedItems()).toString();
        // A null amount stays null rather than becoming formatted text, and the same applies to
        // each currency field below.
        subTotal = totalDto.getSubTotal() != null ? Toolbox.formatToCurrency(totalDto.getSubTotal()) : null;
        shippingCost = totalDto.getShippingCost() != null ? Toolbox.formatToCurrency(totalDto.getShippingCost()) : null;
        orderTotal = totalDto.getOrderTotal() != null ? Toolbox.formatToCurrency(totalDto.getOrderTotal()) : null;
        // Reference codes are copied unchanged, with no formatting and no replacement of null.
        nightOrderReferenceNumber = totalDto.getNightOrderReferenceNumber();
        cieBancomerReference = totalDto.getCieBancomerReference();
        firstDayPurchaseAmount = totalDto.getFirstDayPurchaseAmount() != null ?
                                    Toolbox.formatToCurrency(totalDto.getFirstDayPurchaseAmount()) :
                                    null;
        discountAmount = totalDto.getDiscountAmount() != null ? Toolbox.formatToCurrency(totalDto.getDiscountAmount()) : null;
        couponDiscount = totalDto.getCouponDiscount() != null ? Toolbox.formatToCurrency(totalDto.getCouponDiscount()) : null;
        institutionalPromotionDiscount = totalDto.getInstitutionalPromotionDiscount() != null ? Toolbox.formatToCurrency(totalDto.getInstitutionalPromotionDiscount()) : null;
        // Stored as the raw Double, so any formatting is left to whoever reads it.
        downpaymentAmount = totalDto.getDownpaymentAmount();
    }
}
