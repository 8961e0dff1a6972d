/*
 * Models the shopping-bag detail response: order id, summary, gift-wrap catalogs, bag items,
 * coupon, saved-for-later products and three message strings. Gson fills it from JSON through the
 * serialized names, and Android's Parcelable support lets it pass between components.
 * writeToParcel flattens the eleven fields, and the Parcel constructor, reached through CREATOR,
 * rebuilds them in the same sequence. Nested values travel either as their own Parcelables or as
 * lists whose elements are tagged with their type.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class BagDetailsDto extends AtgAdapterDto implements Parcelable {

    @SerializedName("orderID")
    private String orderID;
    /**
     * The JSON key is spelled "shoppingBagSumary" and must match the payload exactly; the field
     * name itself does not affect Gson because of the annotation.
     */
    @SerializedName("shoppingBagSumary")
    private BagSummary shoppingBagSumary;
    @SerializedName("giftWrapAvailableRibbonsCatalog")
    private List<GiftRibbonsCatalog> giftWrapAvailableRibbonsCatalog;
    @SerializedName("giftWrapAvailableWrapsCatalog")
    private List<String> giftWrapAvailableWrapsCatalog;
    @SerializedName("shoppingBagItems")
    private List<BagItem> shoppingBagItems;
    @SerializedName("couponDescription")
    private String couponDescription;
    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("savedForLaterProducts")
    private List<SaveForLaterProductDto> savedForLaterProducts;
    /**
     * Kept as a String. It has a getter but no setter, so only Gson, the full constructor or the
     * Parcel constructor set it.
     */
    @SerializedName("totalMedBonusAmount")
    private String totalMedBonusAmount;
    @SerializedName("savedForLaterLimitReachedMessage")
    private String savedForLaterLimitReachedMessage;
    @SerializedName("openPayThresholdWarning")
    private String openPayThresholdWarning;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public BagSummary getShoppingBagSumary() {
        return shoppingBagSumary;
    }

    public void setShoppingBagSumary(BagSummary shoppingBagSumary) {
        this.shoppingBagSumary = shoppingBagSumary;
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

    public List<BagItem> getShoppingBagItems() {
        return shoppingBagItems;
    }

    public void setShoppingBagItems(List<BagItem> shoppingBagItems) {
        this.shoppingBagItems = shoppingBagItems;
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

    /**
     * Gson uses this constructor, and fields without a JSON key stay null.
     */
    public BagDetailsDto() {
    }

    public List<SaveForLaterProductDto> getSavedForLaterProducts() {
        return savedForLaterProducts;
    }

    public void setSavedForLaterProducts(List<SaveForLaterProductDto> savedForLaterProducts) {
        this.savedForLaterProducts = savedForLaterProducts;
    }

    /**
     * Assigns all eleven fields directly and does not copy the lists, so later changes to a passed
     * list show through this object. The parameters end with the limit message before
     * totalMedBonusAmount, which differs from the field order.
     */
    public BagDetailsDto(final String orderID, BagSummary shoppingBagSumary,
                         List<GiftRibbonsCatalog> giftWrapAvailableRibbonsCatalog,
                         List<String> giftWrapAvailableWrapsCatalog,
                         List<BagItem> shoppingBagItems, String couponDescription,
                         String couponCode,
                         List<SaveForLaterProductDto> savedForLaterProducts,
                         String savedForLaterLimitReachedMessage, String totalMedBonusAmount,String openPayThresholdWarning) {
        this.orderID = orderID;
        this.shoppingBagSumary = shoppingBagSumary;
        this.giftWrapAvailableRibbonsCatalog = giftWrapAvailableRibbonsCatalog;
        this.giftWrapAvailableWrapsCatalog = giftWrapAvailableWrapsCatalog;
        this.shoppingBagItems = shoppingBagItems;
        this.couponDescription = couponDescription;
        this.couponCode = couponCode;
        this.savedForLaterProducts = savedForLaterProducts;
        this.savedForLaterLimitReachedMessage = savedForLaterLimitReachedMessage;
        this.totalMedBonusAmount = totalMedBonusAmount;
        this.openPayThresholdWarning = openPayThresholdWarning;
    }

    public String getSavedForLaterLimitReachedMessage() {
        return savedForLaterLimitReachedMessage;
    }

    public void setSavedForLaterLimitReachedMessage(String savedForLaterLimitReachedMessage) {
        this.savedForLaterLimitReachedMessage = savedForLaterLimitReachedMessage;
    }

    /**
     * Prints only the first seven fields; the saved-for-later products, the bonus amount and the
     * two message strings are left out.
     */
    @Override
    public String toString() {
        return "BagDetailsDto{" +
                "orderID='" + orderID + '\'' +
                ", shoppingBagSumary=" + shoppingBagSumary +
                ", giftWrapAvailableRibbonsCatalog=" + giftWrapAvailableRibbonsCatalog +
                ", giftWrapAvailableWrapsCatalog=" + giftWrapAvailableWrapsCatalog +
                ", shoppingBagItems=" + shoppingBagItems +
                ", couponDescription='" + couponDescription + '\'' +
                ", couponCode='" + couponCode + '\'' +
                '}';
    }

    //=====================================Parcelable============================

    @Override
    public int describeContents() {
        // Zero means the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout. The Parcel constructor reads the same eleven values
        // in the same order and with the same types, so a new field must go at the same position
        // in both.
        dest.writeString(this.orderID);
        // writeParcelable records the class name before the object's data, so the reader can find
        // the matching CREATOR; a null summary comes back as null.
        dest.writeParcelable(this.shoppingBagSumary, flags);
        // writeTypedList stores the elements without per-item class names, which is why the reader
        // must be given GiftRibbonsCatalog.CREATOR explicitly.
        dest.writeTypedList(this.giftWrapAvailableRibbonsCatalog);
        dest.writeStringList(this.giftWrapAvailableWrapsCatalog);
        // writeList tags every element with its type, so the reader needs a class loader that can
        // resolve BagItem.
        dest.writeList(this.shoppingBagItems);
        dest.writeString(this.couponDescription);
        dest.writeString(this.couponCode);
        dest.writeList(this.savedForLaterProducts);
        dest.writeString(this.totalMedBonusAmount);
        dest.writeString(this.savedForLaterLimitReachedMessage);
        dest.writeString(this.openPayThresholdWarning);
    }

    protected BagDetailsDto(Parcel in) {
        this.orderID = in.readString();
        // BagSummary's class loader lets the class name written by writeParcelable be resolved.
        this.shoppingBagSumary = in.readParcelable(BagSummary.class.getClassLoader());
        this.giftWrapAvailableRibbonsCatalog = in.createTypedArrayList(GiftRibbonsCatalog.CREATOR);
        this.giftWrapAvailableWrapsCatalog = in.createStringArrayList();
        // readList appends to a list it is given instead of creating one, so an empty ArrayList is
        // allocated first.
        this.shoppingBagItems = new ArrayList<BagItem>();
        in.readList(this.shoppingBagItems, BagItem.class.getClassLoader());
        this.couponDescription = in.readString();
        this.couponCode = in.readString();
        // Same pattern as the bag items: allocate a list, then let readList fill it with the
        // elements writeList tagged.
        this.savedForLaterProducts = new ArrayList<SaveForLaterProductDto>();
        in.readList(this.savedForLaterProducts, SaveForLaterProductDto.class.getClassLoader());
        // The last three strings are read in their write order (bonus amount, limit message,
        // threshold warning), which is not the constructor's parameter order.
        this.totalMedBonusAmount = in.readString();
        this.savedForLaterLimitReachedMessage = in.readString();
        this.openPayThresholdWarning = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BagDetailsDto> CREATOR = new Parcelable.Creator<BagDetailsDto>
            () {
        public BagDetailsDto createFromParcel(Parcel source) {
            return new BagDetailsDto(source);
        }

        // Returns an array of nulls of the requested size, for Parcel methods that read arrays of
        // this type.
        public BagDetailsDto[] newArray(int size) {
            return new BagDetailsDto[size];
        }
    };

    public String getOpenPayThresholdWarning() {
        return openPayThresholdWarning;
    }

    public void setOpenPayThresholdWarning(String openPayThresholdWarning) {
        this.openPayThresholdWarning = openPayThresholdWarning;
    }

    public String getTotalMedBonusAmount() {
        return totalMedBonusAmount;
    }
}
