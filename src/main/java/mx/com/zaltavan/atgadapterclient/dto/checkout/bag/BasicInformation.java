/*
 * Holds the display, price, seller, rating and delivery details of one checkout bag item, read
 * from JSON by Gson through the @SerializedName keys and passed between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor move the same twenty-seven fields
 * in one fixed order, and that order differs from the declaration order. CREATOR is the hook the
 * platform uses to reach that constructor. The nested DwPromotionInfo travels as its own
 * Parcelable at the end of the stream. Several delivery fields have getters but no setters, so
 * within this class they are filled only by Gson or by the Parcel constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BasicInformation implements Parcelable{

    @SerializedName("itemDisplayName")
    private String itemDisplayName;

    @SerializedName("productImageURL")
    private String productImageURL;

    /**
     * The price fields are boxed Doubles, so a key missing from the JSON leaves them null; callers
     * must null-check before doing arithmetic, because unboxing null throws a
     * NullPointerException.
     */
    @SerializedName("salePrice")
    private Double salePrice;
    @SerializedName("listPrice")
    private Double listPrice;
    @SerializedName("listPriceWithDiscount")
    private Double listPriceWithDiscount;
    @SerializedName("discountAmount")
    private Double discountAmount;
    @SerializedName("totalPriceWithDiscount")
    private Double totalPriceWithDiscount;
    /**
     * Boxed like the prices: an absent quantity stays null rather than 0.
     */
    @SerializedName("quantity")
    private Integer quantity;
    /**
     * A primitive, so an absent key reads as false; Gson matches the annotated field, not the
     * setGRConversionEligible accessor name.
     */
    @SerializedName("isGRConversionEligible")
    private boolean isGRConversionEligible;
    @SerializedName("sellerName")
    private String sellerName;
    @SerializedName("sellerSkuId")
    private String sellerSkuId;
    @SerializedName("sellerOperatorId")
    private String sellerOperatorId;
    @SerializedName("sellerId")
    private String sellerId;
    @SerializedName("offerId")
    private String offerId;
    @SerializedName("marketplaceMessage")
    private String marketplaceMessage;

    /**
     * A primitive float, so a missing rating and a real rating of 0 both read back as 0.0f.
     */
    @SerializedName("averageRating")
    private float averageRating;

    @SerializedName("productDisplayName")
    private String productDisplayName;

    @SerializedName("dwPromotionInfo")
    private DwPromotionInfo dwPromotionInfo;

    @SerializedName("isLastPieces")
    private boolean isLastPieces;

    @SerializedName("eligibleForRegaloPmr")
    private boolean eligibleForRegaloPmr;

    /**
     * Has no setter, like the four delivery strings below it.
     */
    @SerializedName("expressDelivery")
    private boolean expressDelivery;

    @SerializedName("deliveryPriority")
    private String deliveryPriority;

    @SerializedName("deliveryType")
    private String deliveryType;

    @SerializedName("timeToDeliver")
    private String timeToDeliver;

    @SerializedName("daysToDelivery")
    private String daysToDelivery;

    private String leadTimeToShip;

    @SerializedName("inventoryLegendMessage")
    private String inventoryLegendMessage;

    public String getInventoryLegendMessage() {
        return inventoryLegendMessage;
    }

    public void setInventoryLegendMessage(String inventoryLegendMessage) {
        this.inventoryLegendMessage = inventoryLegendMessage;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public String getItemDisplayName() {
        return itemDisplayName;
    }

    public void setItemDisplayName(String itemDisplayName) {
        this.itemDisplayName = itemDisplayName;
    }

    public String getProductImageURL() {
        return productImageURL;
    }

    public void setProductImageURL(String productImageURL) {
        this.productImageURL = productImageURL;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public Double getListPriceWithDiscount() {
        return listPriceWithDiscount;
    }

    public void setListPriceWithDiscount(Double listPriceWithDiscount) {
        this.listPriceWithDiscount = listPriceWithDiscount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Double getTotalPriceWithDiscount() {
        return totalPriceWithDiscount;
    }

    public void setTotalPriceWithDiscount(Double totalPriceWithDiscount) {
        this.totalPriceWithDiscount = totalPriceWithDiscount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public boolean isGRConversionEligible() {
        return isGRConversionEligible;
    }

    public void setGRConversionEligible(boolean GRConversionEligible) {
        isGRConversionEligible = GRConversionEligible;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getMarketplaceMessage() {
        return marketplaceMessage;
    }

    public void setMarketplaceMessage(String marketplaceMessage) {
        this.marketplaceMessage = marketplaceMessage;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public DwPromotionInfo getDwPromotionInfo() {
        return dwPromotionInfo;
    }

    public void setDwPromotionInfo(DwPromotionInfo dwPromotionInfo) {
        this.dwPromotionInfo = dwPromotionInfo;
    }

    public boolean isLastPieces() {
        return isLastPieces;
    }

    public void setLastPieces(boolean lastPieces) {
        isLastPieces = lastPieces;
    }

    public boolean isEligibleForRegaloPmr() {
        return eligibleForRegaloPmr;
    }

    public void setEligibleForRegaloPmr(boolean eligibleForRegaloPmr) {
        this.eligibleForRegaloPmr = eligibleForRegaloPmr;
    }

    public boolean isExpressDelivery() {
        return expressDelivery;
    }

    public String getDeliveryPriority() {
        return deliveryPriority;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getTimeToDeliver() {
        return timeToDeliver;
    }

    public String getDaysToDelivery() {
        return daysToDelivery;
    }

    public String getLeadTimeToShip() {
        return leadTimeToShip;
    }

    public void setLeadTimeToShip(String leadTimeToShip) {
        this.leadTimeToShip = leadTimeToShip;
    }

    public BasicInformation() {
    }

    /**
     * Sets only the name, image, five prices and quantity. Strings and dwPromotionInfo stay null,
     * booleans false and averageRating 0.
     */
    public BasicInformation(String itemDisplayName, String productImageURL, Double salePrice, Double listPrice, Double listPriceWithDiscount, Double discountAmount, Double totalPriceWithDiscount, Integer quantity) {
        this.itemDisplayName = itemDisplayName;
        this.productImageURL = productImageURL;
        this.salePrice = salePrice;
        this.listPrice = listPrice;
        this.listPriceWithDiscount = listPriceWithDiscount;
        this.discountAmount = discountAmount;
        this.totalPriceWithDiscount = totalPriceWithDiscount;
        this.quantity = quantity;
    }

    /**
     * Prints only the eight values the convenience constructor sets; seller, delivery and
     * promotion fields do not appear.
     */
    @Override
    public String toString() {
        return "BasicInformation{" +
                "itemDisplayName='" + itemDisplayName + '\'' +
                ", productImageURL='" + productImageURL + '\'' +
                ", salePrice=" + salePrice +
                ", listPrice=" + listPrice +
                ", listPriceWithDiscount=" + listPriceWithDiscount +
                ", discountAmount=" + discountAmount +
                ", totalPriceWithDiscount=" + totalPriceWithDiscount +
                ", quantity=" + quantity +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must have a read at the same position in the Parcel constructor; adding,
        // removing or reordering one side alone shifts every later value into the wrong field.
        dest.writeString(this.itemDisplayName);
        dest.writeString(this.productImageURL);
        // writeValue puts a type tag ahead of the number, so a null Double or Integer survives the
        // round trip as null, which writeDouble could not express.
        dest.writeValue(this.salePrice);
        dest.writeValue(this.listPrice);
        dest.writeValue(this.listPriceWithDiscount);
        dest.writeValue(this.discountAmount);
        dest.writeValue(this.totalPriceWithDiscount);
        dest.writeValue(this.quantity);
        // Booleans go out as one byte, 1 or 0, and come back true for any nonzero byte.
        dest.writeByte(this.isGRConversionEligible ? (byte) 1 : (byte) 0);
        dest.writeString(this.sellerName);
        dest.writeString(this.sellerSkuId);
        dest.writeString(this.sellerOperatorId);
        dest.writeString(this.sellerId);
        dest.writeString(this.offerId);
        dest.writeString(this.marketplaceMessage);
        dest.writeFloat(this.averageRating);
        dest.writeString(this.productDisplayName);
        dest.writeByte(this.isLastPieces ? (byte) 1 : (byte) 0);
        dest.writeByte(this.expressDelivery ? (byte) 1 : (byte) 0);
        dest.writeString(this.deliveryPriority);
        dest.writeString(this.deliveryType);
        dest.writeString(this.timeToDeliver);
        dest.writeString(this.daysToDelivery);
        // eligibleForRegaloPmr is written here, after daysToDelivery, not at its declared
        // position; the reader mirrors this exact spot.
        dest.writeByte(this.eligibleForRegaloPmr ? (byte) 1 : (byte) 0);
        dest.writeString(this.leadTimeToShip);
        dest.writeString(this.inventoryLegendMessage);
        // writeParcelable records the class name and then calls DwPromotionInfo.writeToParcel with
        // the same flags; a null promotion is written as a null marker.
        dest.writeParcelable(this.dwPromotionInfo, flags);
    }

    protected BasicInformation(Parcel in) {
        this.itemDisplayName = in.readString();
        this.productImageURL = in.readString();
        // The cast holds because the matching writeValue wrote a Double or null, and the class
        // loader argument lets readValue resolve the tagged type.
        this.salePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.listPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.listPriceWithDiscount = (Double) in.readValue(Double.class.getClassLoader());
        this.discountAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.totalPriceWithDiscount = (Double) in.readValue(Double.class.getClassLoader());
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isGRConversionEligible = in.readByte() != 0;
        this.sellerName = in.readString();
        this.sellerSkuId = in.readString();
        this.sellerOperatorId = in.readString();
        this.sellerId = in.readString();
        this.offerId = in.readString();
        this.marketplaceMessage = in.readString();
        this.averageRating = in.readFloat();
        this.productDisplayName = in.readString();
        this.isLastPieces = in.readByte() != 0;
        this.expressDelivery = in.readByte() != 0;
        this.deliveryPriority = in.readString();
        this.deliveryType = in.readString();
        this.timeToDeliver = in.readString();
        this.daysToDelivery = in.readString();
        this.eligibleForRegaloPmr = in.readByte() != 0;
        this.leadTimeToShip = in.readString();
        this.inventoryLegendMessage = in.readString();
        // readParcelable resolves the written class name through DwPromotionInfo's class loader,
        // then rebuilds it with that class's CREATOR; a null marker yields null.
        this.dwPromotionInfo = in.readParcelable(DwPromotionInfo.class.getClassLoader());
    }

    /**
     * The platform finds this public static field named CREATOR by reflection when it unparcels a
     * BasicInformation, so its name and modifiers must stay as they are.
     */
    public static final Creator<BasicInformation> CREATOR = new Creator<BasicInformation>() {
        @Override
        public BasicInformation createFromParcel(Parcel source) {
            return new BasicInformation(source);
        }

        @Override
        public BasicInformation[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the platform to fill when it
            // reads typed arrays.
            return new BasicInformation[size];
        }
    };
}
