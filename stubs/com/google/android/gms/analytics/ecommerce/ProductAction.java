// Stand-in for Google Analytics for Android (play-services-analytics, not served): an ecommerce action's fields.
package com.google.android.gms.analytics.ecommerce;

public class ProductAction {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_PURCHASE = "purchase";
    public static final String TYPE_CLICK = ACTION_CLICK;
    public static final String TYPE_DETAIL = ACTION_DETAIL;

    private final String action;
    private int checkoutStep;
    private String transactionId;
    private String transactionAffiliation;
    private String transactionCouponCode;
    private double transactionRevenue;

    public ProductAction(String action) {
        this.action = action;
    }

    public ProductAction setCheckoutStep(int step) {
        this.checkoutStep = step;
        return this;
    }

    public ProductAction setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        this.transactionAffiliation = affiliation;
        return this;
    }

    public ProductAction setTransactionCouponCode(String couponCode) {
        this.transactionCouponCode = couponCode;
        return this;
    }

    public ProductAction setTransactionRevenue(double revenue) {
        this.transactionRevenue = revenue;
        return this;
    }
}
