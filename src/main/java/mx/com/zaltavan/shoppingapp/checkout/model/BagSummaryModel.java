/*
 * Holds the display values of a shopping-bag or checkout summary, with each amount passed through
 * Toolbox.formatToCurrency. It can be filled in two ways: setBagSummaryModel updates an existing
 * instance from a BagSummary, and fromTotalSummary builds a fresh instance from a TotalSummary.
 * The factory sets every field, while the BagSummary path sets only six of them and leaves the
 * rest at their previous values. Views then read the formatted strings and flags through the
 * getters.
 */
package mx.com.zaltavan.shoppingapp.checkout.model;

import android.text.TextUtils;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagSummary;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.TotalSummary;
import mx.com.zaltavan.shoppingapp.common.Toolbox;

public class BagSummaryModel {
    private int productCount;
    /**
     * Stays false unless the factory or the setter changes it, so the BagSummary path never shows
     * the coupon view.
     */
    private boolean showCouponView = false;
    private String rawSubtotal;
    private String savePrice;
    private String couponSavePrice;
    private String shippingCost;
    private String totalPrice;
    private int totalItems;
    private boolean haveTwoPaymentsMethodsFlag;
    /**
     * A boxed Double that holds the raw amount without currency formatting, so it may be null.
     */
    private Double downpaymentAmount;
    private String totalAmountWithInterest;
    private boolean validMinimumAmount;
    /**
     * The factory stores an empty string here rather than null when the source message is missing.
     */
    private String dwBonusSummaryMessage;
    private String totalMedBonusAmount;

    public String getRawSubtotal() {
        return rawSubtotal;
    }

    public void setRawSubtotal(String rawSubtotal) {
        this.rawSubtotal = rawSubtotal;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public String getCouponSavePrice() {
        return couponSavePrice;
    }

    public void setCouponSavePrice(String couponSavePrice) {
        this.couponSavePrice = couponSavePrice;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public boolean isShowCouponView() {
        return showCouponView;
    }

    public void setShowCouponView(boolean showCouponView) {
        this.showCouponView = showCouponView;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }


    public String getDwBonusSummaryMessage() {
        return dwBonusSummaryMessage;
    }

    public void setDwBonusSummaryMessage(String dwBonusSummaryMessage) {
        this.dwBonusSummaryMessage = dwBonusSummaryMessage;
    }

    public String getTotalMedBonusAmount() {
        return totalMedBonusAmount;
    }

    public void setTotalMedBonusAmount(String totalMedBonusAmount) {
        this.totalMedBonusAmount = totalMedBonusAmount;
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

    public void setDownpaymentAmount(Double downpaymentAmount) {
        this.downpaymentAmount = downpaymentAmount;
    }

    public void setTotalAmountWithInterest(String totalAmountWithInterest) {
        this.totalAmountWithInterest = totalAmountWithInterest;
    }

    public String getTotalAmountWithInterest() {
        return totalAmountWithInterest;
    }

    /**
     * A null bagSummary leaves every field unchanged. Otherwise only the subtotal, savings, coupon
     * savings, total, shipping and item count are overwritten, and productCount, showCouponView,
     * the payment, bonus and minimum-amount fields keep their earlier values.
     */
    public void setBagSummaryModel(BagSummary bagSummary) {
        if (bagSummary != null) {
            this.setRawSubtotal(Toolbox.formatToCurrency(bagSummary.getRawSubtotal()));
            this.setSavePrice(Toolbox.formatToCurrency(bagSummary.getSavePrice()));
            this.setCouponSavePrice(Toolbox.formatToCurrency(bagSummary.getCouponSavePrice()));
            this.setTotalPrice(Toolbox.formatToCurrency(bagSummary.getTotalPrice()));
            this.setShippingCost(Toolbox.formatToCurrency(bagSummary.getShippingCost()));
            this.setTotalItems(bagSummary.getTotalItems());
        }
    }

    /**
     * totalSummary must not be null, because it is dereferenced on the next lines. showCouponView
     * comes from the caller and is not derived from the summary.
     */
    public static BagSummaryModel fromTotalSummary(TotalSummary totalSummary, boolean showCouponView) {
        BagSummaryModel bagSummaryModel = new BagSummaryModel();
        bagSummaryModel.setRawSubtotal(Toolbox.formatToCurrency(totalSummary.getSubTotal()));
        // The savings line comes from the institutional promotion discount, kept separate from the
        // coupon discount on the next line.
        bagSummaryModel.setSavePrice(Toolbox.formatToCurrency(totalSummary.getInstitutionalPromotionDiscount()));
        bagSummaryModel.setCouponSavePrice(Toolbox.formatToCurrency(totalSummary.getCouponDiscount()));
        bagSummaryModel.setTotalPrice(Toolbox.formatToCurrency(totalSummary.getTotal()));
        bagSummaryModel.setShippingCost(Toolbox.formatToCurrency(totalSummary.getShipping()));
        // totalItems and productCount, set two lines below, both take the same item total, so the
        // two stay equal on this path.
        bagSummaryModel.setTotalItems(totalSummary.getTotalItems());
        bagSummaryModel.setShowCouponView(showCouponView);
        bagSummaryModel.setProductCount(totalSummary.getTotalItems());
        // The down payment is copied unformatted, unlike the other amounts.
        bagSummaryModel.setDownpaymentAmount(totalSummary.getDownpaymentAmount());
        bagSummaryModel.setTotalAmountWithInterest(Toolbox.formatToCurrency(totalSummary.getTotalAmountWithInterest()));
        bagSummaryModel.setHaveTwoPaymentsMethodsFlag(totalSummary.isHaveTwoPaymentsMethodsFlag());
        bagSummaryModel.setValidMinimumAmount(totalSummary.isValidMinimumAmount());
        bagSummaryModel.setDwBonusSummaryMessage(!TextUtils.isEmpty(totalSummary.getDwBonusSummaryMessage())?totalSummary.getDwBonusSummaryMessage():"");
        // The bonus arrives as text, so "$" and "," are removed before parsing. For example,
        // "$1,250.50" becomes "1250.50", which parses to 1250.5 and is then reformatted. Null or
        // empty text becomes "0", so the field still gets a formatted zero amount. Any other
        // leftover character, such as a space, makes Double.valueOf throw NumberFormatException.
        String bonusAmount=!TextUtils.isEmpty(totalSummary.getTotalMedBonusAmount())?totalSummary.getTotalMedBonusAmount().replace("$","").replace(",",""):"0";
        bagSummaryModel.setTotalMedBonusAmount(Toolbox.formatToCurrency(Double.valueOf(bonusAmount)));
        return bagSummaryModel;
    }
}
