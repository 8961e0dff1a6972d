/*
 * Models a checkout summary response that Gson fills from the keys in the annotations. It gathers
 * totals, payment details, shipping address and groups, saved-for-later products, gift wrap
 * catalogs, coupon data and several messages and flags into nested DTOs from the step2, step3, bag
 * and checkoutonepage packages. Apart from getPaymentDetails, which creates an empty
 * PaymentDetails on first use, every accessor only reads or replaces a field. Several fields have
 * getters only, so deserialization is the only way to set them.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftRibbonsCatalog;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.SaveForLaterProductDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.NightBoxDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PaymentDetails;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.ShippingAddress;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryShippingGroup;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.TotalSummary;

public class OnePageSummaryDto extends AtgAdapterDto {

    /**
     * May be null when the key is absent, and TotalSummary's own boxed amounts can also be null.
     */
    @SerializedName("totalSummary")
    private TotalSummary totalSummary;

    @SerializedName("paymentDetails")
    private PaymentDetails paymentDetails;

    /**
     * The JSON key paymentDetails2 maps to this field even though the Java name differs. Unlike
     * paymentDetails, it has no lazy default, so its getter can return null.
     */
    @SerializedName("paymentDetails2")
    private PaymentDetails paymentDetailEnganche;
    @SerializedName("shippingAddress")
    private ShippingAddress shippingAddress;

    @SerializedName("msg")
    private String msg;

    @SerializedName("eddMessage")
    private String eddMessage;

    /**
     * Starts as an empty list, so it stays non-null when the key is absent; passing null to the
     * setter replaces it with null.
     */
    @SerializedName("shippingGroups")
    private List<SummaryShippingGroup> shippingGroups = new ArrayList<>();


    /**
     * Held as a String, so callers must compare its text rather than test it as a boolean.
     */
    @SerializedName("isPackageEligible")
    private String isPackageEligible;

    @SerializedName("pageSessionId")
    private String pageSessionId;

    /**
     * Has the same empty-list default as shippingGroups.
     */
    @SerializedName("savedForLaterProducts")
    private List<SaveForLaterProductDto> savedForLaterProducts = new ArrayList<>();

    @SerializedName("dwPaymentDetail")
    private DwPaymentDetail dwPaymentDetail;

    /**
     * The ribbon catalog is a list of GiftRibbonsCatalog objects, while the wraps catalog below is
     * a list of plain strings. Neither has an empty-list default, so both stay null when absent.
     */
    @SerializedName("giftWrapAvailableRibbonsCatalog")
    private List<GiftRibbonsCatalog> giftWrapAvailableRibbonsCatalog;

    @SerializedName("giftWrapAvailableWrapsCatalog")
    private List<String> giftWrapAvailableWrapsCatalog;

    /**
     * A boxed Integer, so it is null when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("minimumAmount")
    private Integer minimumAmount;

    @SerializedName("orderID")
    private String orderID;

    /**
     * The key is the lowercase nightbox while the accessors say NightBox; only this annotation
     * ties the two together.
     */
    @SerializedName("nightbox")
    private NightBoxDto nightBox;

    /**
     * Has no annotation and package-private access. As a boxed Boolean it is null rather than
     * false until it is set, so any check that unboxes it must handle null.
     */
    Boolean callNewCommitOrderService;
    @SerializedName("motorcycleRegMessage")
    private String motorcycleRegMessage;
    /**
     * The coupon code and description arrive as separate strings, and each is null when its key is
     * absent.
     */
    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("couponDescription")
    private String couponDescription;

    @SerializedName("openPayThresholdWarning")
    private String openPayThresholdWarning;

    /**
     * Only a getter exists, so this field, dwPaymentDetail and the wine fields below are set only
     * by deserialization.
     */
    @SerializedName("pointsPaymentDetails")
    private PointBbvaPaymentDetail pointsPaymentDetails;

    @SerializedName("savedForLaterLimitReachedMessage")
    private String savedForLaterLimitReachedMessage;

    /**
     * Defaults to false, and that value remains when the key is absent.
     */
    @SerializedName("isWineRegFlag")
    private boolean isWineRegFlag = false;

    @SerializedName("wineRegMessage")
    private String wineRegMessage;

    @SerializedName("wineRegAdviseMessage")
    private String wineRegAdviseMessage;

    public String getSavedForLaterLimitReachedMessage() {
        return savedForLaterLimitReachedMessage;
    }

    public void setSavedForLaterLimitReachedMessage(String savedForLaterLimitReachedMessage) {
        this.savedForLaterLimitReachedMessage = savedForLaterLimitReachedMessage;
    }

    public String getOpenPayThresholdWarning() {
        return openPayThresholdWarning;
    }

    public void setOpenPayThresholdWarning(String openPayThresholdWarning) {
        this.openPayThresholdWarning = openPayThresholdWarning;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public Integer getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(Integer minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public List<GiftRibbonsCatalog> getGiftWrapAvailableRibbonsCatalog() {
        return giftWrapAvailableRibbonsCatalog;
    }

    public void setGiftWrapAvailableRibbonsCatalog(List<GiftRibbonsCatalog> giftWrapAvailableRibbonsCatalog) {
        this.giftWrapAvailableRibbonsCatalog = giftWrapAvailableRibbonsCatalog;
    }

    public List<String> getGiftWrapAvailableWrapsCatalog() {
        return giftWrapAvailableWrapsCatalog;
    }

    public void setGiftWrapAvailableWrapsCatalog(List<String> giftWrapAvailableWrapsCatalog) {
        this.giftWrapAvailableWrapsCatalog = giftWrapAvailableWrapsCatalog;
    }

    public TotalSummary getTotalSummary() {
        return totalSummary;
    }

    public void setTotalSummary(TotalSummary totalSummary) {
        this.totalSummary = totalSummary;
    }

    /**
     * When nothing was deserialized or set, this creates an empty PaymentDetails and stores it. It
     * therefore never returns null, later calls return the same instance, and changes made through
     * it persist in this object. Calling setPaymentDetails(null) makes the next call create a
     * fresh empty instance again.
     */
    public PaymentDetails getPaymentDetails() {
        if(paymentDetails == null){
            paymentDetails = new PaymentDetails();
        }
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getEddMessage() {
        return eddMessage;
    }

    public void setEddMessage(String eddMessage) {
        this.eddMessage = eddMessage;
    }

    public List<SummaryShippingGroup> getShippingGroups() {
        return shippingGroups;
    }

    public void setShippingGroups(List<SummaryShippingGroup> shippingGroups) {
        this.shippingGroups = shippingGroups;
    }

    public String getIsPackageEligible() {
        return isPackageEligible;
    }

    public void setIsPackageEligible(String isPackageEligible) {
        this.isPackageEligible = isPackageEligible;
    }

    public String getPageSessionId() {
        return pageSessionId;
    }

    public void setPageSessionId(String pageSessionId) {
        this.pageSessionId = pageSessionId;
    }

    public List<SaveForLaterProductDto> getSavedForLaterProducts() {
        return savedForLaterProducts;
    }

    public void setSavedForLaterProducts(List<SaveForLaterProductDto> savedForLaterProducts) {
        this.savedForLaterProducts = savedForLaterProducts;
    }


    public DwPaymentDetail getDwPaymentDetail() {
        return dwPaymentDetail;
    }


    public void setNightBox(NightBoxDto nightBox) {
        this.nightBox = nightBox;
    }


    public NightBoxDto getNightBox() {
        return nightBox;
    }

    public Boolean getCallNewCommitOrderService() {
        return callNewCommitOrderService;
    }

    public void setCallNewCommitOrderService(Boolean callNewCommitOrderService) {
        this.callNewCommitOrderService = callNewCommitOrderService;
    }

    public String getMotorcycleRegMessage() {
        return motorcycleRegMessage;
    }

    public void setMotorcycleRegMessage(String motorcycleRegMessage) {
        this.motorcycleRegMessage = motorcycleRegMessage;
    }

    public PointBbvaPaymentDetail getPointsPaymentDetails() {
        return pointsPaymentDetails;
    }

    public boolean isWineRegFlag() {
        return isWineRegFlag;
    }

    public String getWineRegMessage() {
        return wineRegMessage;
    }

    public String getWineRegAdviseMessage() {
        return wineRegAdviseMessage;
    }

    /**
     * The accessors for the paymentDetails2 record use the Enganche name instead of the key name.
     */
    public void setPaymentDetailEnganche(PaymentDetails paymentDetailEnganche) {
        this.paymentDetailEnganche = paymentDetailEnganche;
    }

    public PaymentDetails getPaymentDetailEnganche() {
        return paymentDetailEnganche;
    }
}
