/*
 * Gathers one purchase for a detail view: an order id, a date and its display label, a numeric
 * total, one payment block, one delivery block, a list of group details, and gift-table fields.
 * The setters store references as given, so the payment, delivery and group list are shared with
 * the caller, not copied, and a change made through getShoppingGroups shows up in this object.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail;

import java.util.ArrayList;

public class MyShoppingDetailModel {

    /**
     * Fields with no access modifier are package-private, so other classes in this package can
     * read and write them directly without the accessors.
     */
    String shoppingOrder;
    String shoppingDate;
    String shoppingDateLabel;
    /**
     * The total is kept as a double, while both the date and its label are strings.
     */
    double shoppingTotal;
    MyShoppingPaymentModel payment;
    ArrayList<MyShoppingGroupDetailModel> shoppingGroups;
    MyShoppingDeliveryModel delivery;
    boolean showInfo;
    /**
     * The gift-table strings start as empty strings and the flag starts as false, so reads return
     * non-null values even if nothing was set; the other reference fields start as null.
     */
    private String shoppingGiftTableNumber = "";
    private String shoppingGiftTableCelebrated = "";
    private String shoppingGiftTableName = "";
    private boolean shoppingGift = false;

    public String getShoppingOrder() {
        return shoppingOrder;
    }

    public void setShoppingOrder(String shoppingOrder) {
        this.shoppingOrder = shoppingOrder;
    }

    public String getShoppingDate() {
        return shoppingDate;
    }

    public void setShoppingDate(String shoppingDate) {
        this.shoppingDate = shoppingDate;
    }

    public String getShoppingDateLabel() {
        return shoppingDateLabel;
    }

    public void setShoppingDateLabel(String shoppingDateLabel) {
        this.shoppingDateLabel = shoppingDateLabel;
    }

    public double getShoppingTotal() {
        return shoppingTotal;
    }

    public void setShoppingTotal(double shoppingTotal) {
        this.shoppingTotal = shoppingTotal;
    }

    public MyShoppingPaymentModel getPayment() {
        return payment;
    }

    public void setPayment(MyShoppingPaymentModel payment) {
        this.payment = payment;
    }

    public ArrayList<MyShoppingGroupDetailModel> getShoppingGroups() {
        return shoppingGroups;
    }

    public void setShoppingGroups(ArrayList<MyShoppingGroupDetailModel> shoppingGroups) {
        this.shoppingGroups = shoppingGroups;
    }

    public boolean isShowInfo() {
        return showInfo;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    public MyShoppingDeliveryModel getDelivery() {
        return delivery;
    }

    public void setDelivery(MyShoppingDeliveryModel delivery) {
        this.delivery = delivery;
    }

    public String getShoppingGiftTableNumber() {
        return shoppingGiftTableNumber;
    }

    public void setShoppingGiftTableNumber(String shoppingGiftTableNumber) {
        this.shoppingGiftTableNumber = shoppingGiftTableNumber;
    }

    public String getShoppingGiftTableCelebrated() {
        return shoppingGiftTableCelebrated;
    }

    public void setShoppingGiftTableCelebrated(String shoppingGiftTableCelebrated) {
        this.shoppingGiftTableCelebrated = shoppingGiftTableCelebrated;
    }

    public String getShoppingGiftTableName() {
        return shoppingGiftTableName;
    }

    public void setShoppingGiftTableName(String shoppingGiftTableName) {
        this.shoppingGiftTableName = shoppingGiftTableName;
    }

    public boolean isShoppingGift() {
        return shoppingGift;
    }

    public void setShoppingGift(boolean shoppingGift) {
        this.shoppingGift = shoppingGift;
    }
}
