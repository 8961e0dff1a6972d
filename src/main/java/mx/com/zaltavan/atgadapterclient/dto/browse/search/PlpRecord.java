/*
 * Describes one product entry of a listing: names, image addresses, rating, list and promo prices
 * with their minimums and maximums, flags, variants, and marketplace, sponsorship, promotion and
 * express-delivery data. Gson can fill it from JSON through the no-argument constructor, and it
 * passes between Android components as a Parcelable. writeToParcel and the Parcel constructor form
 * one wire format in which every field is written and read at the same position. Nullable numbers
 * get a presence byte, and nullable Booleans use a three-value byte, so adding or moving a field
 * means editing both methods the same way.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.DwPromotionInfo;

public class PlpRecord implements Parcelable {

    private String productDisplayName;
    private String TituloSinMarca;
    private String smImage;
    private String lgImage;
    private String xlImage;
    private String productType;
    /**
     * This field is boxed so that a missing value stays null, and the Parcel format keeps that
     * null by writing a presence byte before the number.
     */
    private Integer productRatingCount;
    private Double productAvgRating;
    private String skuRepositoryId;
    private String productId;
    private String groupType;
    private String promotionalGiftMessage;
    private List<Flag> plpFlags;
    /**
     * The six price fields and miniPagosSkuPrice are nullable Doubles. Each is written as byte 0
     * alone when null, or as byte 1 followed by the double.
     */
    private Double listPrice;
    private Double minimumListPrice;
    private Double maximumListPrice;
    private Double promoPrice;
    private Double minimumPromoPrice;
    private Double maximumPromoPrice;
    private List<MacVariantsInfo> macVariantsInfo;
    private List<VariantColor> variantsColor;
    /**
     * The nullable Booleans here (isHybrid, isMarketPlace, sponsored and the two express flags)
     * are each parcelled as one byte: 0 for null, 1 for true, 2 for false.
     */
    private Boolean isHybrid;
    private String marketplaceBTMessage;
    private String marketplaceSLMessage;
    private String walletPercent;
    /**
     * The annotation pins the JSON key to isMarketPlace, so renaming the field or its accessors
     * does not change what Gson reads.
     */
    @SerializedName("isMarketPlace")
    private Boolean isMarketPlace;
    private SponsoredInfo sponsoredInfo;

    @SerializedName("sponsored")
    private Boolean sponsored;

    private String category;
    private String brand;
    private String seller;

    @SerializedName("dwPromotionInfo")
    private DwPromotionInfo dwPromotionInfo;

    private String expressDeliveryFavoriteStore;
    private String expressDeliveryfavoriteStoreTime;
    private String expressDeliveryNearByStore;
    private String expressDeliveryNearByStoreTime;
    /**
     * Both express flags start as false. Gson uses the declared no-argument constructor, so they
     * stay false when the JSON lacks the key, while the Parcel constructor overwrites them with
     * whatever was written, null included.
     */
    private Boolean isExpressFavoriteStore = false;
    private Boolean isExpressNearByStore = false;
    /**
     * Declared last but parcelled right after maximumPromoPrice. The position in the Parcel, not
     * the declaration order, is what both Parcel methods must agree on.
     */
    private Double miniPagosSkuPrice;

    /**
     * Leaves every field null except the two express flags, which start as false.
     */
    public PlpRecord() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. One read out of step shifts the
     * position of every later read and misreads the rest of the record.
     */
    protected PlpRecord(Parcel in) {
        productDisplayName = in.readString();
        TituloSinMarca = in.readString();
        smImage = in.readString();
        lgImage = in.readString();
        xlImage = in.readString();
        productType = in.readString();
        // Presence byte: 0 means the writer had null and wrote no int, so readInt must be skipped.
        // For a count of 12, the stored bytes are 1 and then the int 12.
        if (in.readByte() == 0) {
            productRatingCount = null;
        } else {
            productRatingCount = in.readInt();
        }
        if (in.readByte() == 0) {
            productAvgRating = null;
        } else {
            productAvgRating = in.readDouble();
        }
        skuRepositoryId = in.readString();
        productId = in.readString();
        groupType = in.readString();
        promotionalGiftMessage = in.readString();
        // createTypedArrayList returns null when the writer passed a null list, so plpFlags,
        // macVariantsInfo and variantsColor keep the difference between null and empty.
        plpFlags = in.createTypedArrayList(Flag.CREATOR);
        if (in.readByte() == 0) {
            listPrice = null;
        } else {
            listPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            minimumListPrice = null;
        } else {
            minimumListPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            maximumListPrice = null;
        } else {
            maximumListPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            promoPrice = null;
        } else {
            promoPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            minimumPromoPrice = null;
        } else {
            minimumPromoPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            maximumPromoPrice = null;
        } else {
            maximumPromoPrice = in.readDouble();
        }
        // Read after maximumPromoPrice to mirror where writeToParcel puts it.
        if (in.readByte() == 0) {
            miniPagosSkuPrice = null;
        } else {
            miniPagosSkuPrice = in.readDouble();
        }
        macVariantsInfo = in.createTypedArrayList(MacVariantsInfo.CREATOR);
        variantsColor = in.createTypedArrayList(VariantColor.CREATOR);
        // Decodes the three-value byte: 0 gives null, 1 gives true, and 2 or any other value gives
        // false. For example, a stored false is written as 2, which is neither 0 nor 1, so it
        // reads back as false.
        byte tmpIsHybrid = in.readByte();
        isHybrid = tmpIsHybrid == 0 ? null : tmpIsHybrid == 1;
        marketplaceBTMessage = in.readString();
        marketplaceSLMessage = in.readString();
        walletPercent = in.readString();
        byte tmpIsMarketPlace = in.readByte();
        isMarketPlace = tmpIsMarketPlace == 0 ? null : tmpIsMarketPlace == 1;

        byte tmpSponsored = in.readByte();
        sponsored = tmpSponsored == 0 ? null : tmpSponsored == 1;

        category = in.readString();
        brand = in.readString();
        seller = in.readString();
        // readParcelable returns null when null was written, and the class loader lets Android
        // find the concrete class recorded in the Parcel.
        dwPromotionInfo = in.readParcelable(DwPromotionInfo.class.getClassLoader());
        sponsoredInfo = in.readParcelable(SponsoredInfo.class.getClassLoader());
        byte tmpIsExpressFavoriteStore = in.readByte();
        // The initializer's false is overwritten here, so a record parcelled with a null flag
        // comes back with null, not false.
        isExpressFavoriteStore = tmpIsExpressFavoriteStore == 0 ? null : tmpIsExpressFavoriteStore == 1;

        byte tmpIsExpressNearByStore = in.readByte();
        isExpressNearByStore = tmpIsExpressNearByStore == 0 ? null : tmpIsExpressNearByStore == 1;

        expressDeliveryFavoriteStore = in.readString();
        expressDeliveryfavoriteStoreTime = in.readString();
        expressDeliveryNearByStore = in.readString();
        expressDeliveryNearByStoreTime = in.readString();
    }

    /**
     * Returns the boxed value, which may be null, so callers that unbox it into a boolean need a
     * null check. The same holds for getHybrid, getSponsored and the two express-flag getters.
     */
    public Boolean getMarketPlace() {
        return isMarketPlace;
    }
    public void setMarketPlace(Boolean marketPlace) {
        isMarketPlace = marketPlace;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public String getTituloSinMarca() {
        return TituloSinMarca;
    }

    public void setTituloSinMarca(String tituloSinMarca) {
        TituloSinMarca = tituloSinMarca;
    }

    public String getSmImage() {
        return smImage;
    }

    public void setSmImage(String smImage) {
        this.smImage = smImage;
    }

    public String getLgImage() {
        return lgImage;
    }

    public void setLgImage(String lgImage) {
        this.lgImage = lgImage;
    }

    public String getXlImage() {
        return xlImage;
    }

    public void setXlImage(String xlImage) {
        this.xlImage = xlImage;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * May be null. The class never substitutes zero for a missing count.
     */
    public Integer getProductRatingCount() {
        return productRatingCount;
    }

    public void setProductRatingCount(Integer productRatingCount) {
        this.productRatingCount = productRatingCount;
    }

    public Double getProductAvgRating() {
        return productAvgRating;
    }

    public void setProductAvgRating(Double productAvgRating) {
        this.productAvgRating = productAvgRating;
    }

    public String getSkuRepositoryId() {
        return skuRepositoryId;
    }

    public void setSkuRepositoryId(String skuRepositoryId) {
        this.skuRepositoryId = skuRepositoryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getPromotionalGiftMessage() {
        return promotionalGiftMessage;
    }

    public void setPromotionalGiftMessage(String promotionalGiftMessage) {
        this.promotionalGiftMessage = promotionalGiftMessage;
    }

    public SponsoredInfo getSponsoredInfo() {
        return sponsoredInfo;
    }

    public void setSponsoredInfo(SponsoredInfo sponsoredInfo) {
        this.sponsoredInfo = sponsoredInfo;
    }

    public List<Flag> getPlpFlags() {
        return plpFlags;
    }

    public void setPlpFlags(List<Flag> plpFlags) {
        this.plpFlags = plpFlags;
    }

    /**
     * Nothing in this class relates listPrice to minimumListPrice or maximumListPrice, or the
     * promo prices to each other. Each is set and parcelled on its own.
     */
    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public Double getMinimumListPrice() {
        return minimumListPrice;
    }

    public void setMinimumListPrice(Double minimumListPrice) {
        this.minimumListPrice = minimumListPrice;
    }

    public Double getMaximumListPrice() {
        return maximumListPrice;
    }

    public void setMaximumListPrice(Double maximumListPrice) {
        this.maximumListPrice = maximumListPrice;
    }

    public Double getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(Double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public Double getMinimumPromoPrice() {
        return minimumPromoPrice;
    }

    public void setMinimumPromoPrice(Double minimumPromoPrice) {
        this.minimumPromoPrice = minimumPromoPrice;
    }

    public Double getMaximumPromoPrice() {
        return maximumPromoPrice;
    }

    public void setMaximumPromoPrice(Double maximumPromoPrice) {
        this.maximumPromoPrice = maximumPromoPrice;
    }

    public List<MacVariantsInfo> getMacVariantsInfo() {
        return macVariantsInfo;
    }

    public void setMacVariantsInfo(List<MacVariantsInfo> macVariantsInfo) {
        this.macVariantsInfo = macVariantsInfo;
    }

    public List<VariantColor> getVariantsColor() {
        return variantsColor;
    }

    public void setVariantsColor(List<VariantColor> variantsColor) {
        this.variantsColor = variantsColor;
    }

    public Boolean getHybrid() {
        return isHybrid;
    }

    public void setHybrid(Boolean hybrid) {
        isHybrid = hybrid;
    }

    public String getMarketplaceBTMessage() {
        return marketplaceBTMessage;
    }

    public void setMarketplaceBTMessage(String marketplaceBTMessage) {
        this.marketplaceBTMessage = marketplaceBTMessage;
    }

    public String getMarketplaceSLMessage() {
        return marketplaceSLMessage;
    }

    public void setMarketplaceSLMessage(String marketplaceSLMessage) {
        this.marketplaceSLMessage = marketplaceSLMessage;
    }


    public Boolean getSponsored() { return sponsored; }

    public void setSponsored(Boolean sponsored) { this.sponsored = sponsored; }

    public DwPromotionInfo getDwPromotionInfo() {
        return dwPromotionInfo;
    }

    public String getWalletPercent() {
        return walletPercent;
    }

    public void setWalletPercent(String walletPercent) {
        this.walletPercent = walletPercent;
    }

    public void setDwPromotionInfo(DwPromotionInfo dwPromotionInfo) {
        this.dwPromotionInfo = dwPromotionInfo;
    }

    public Boolean getExpressFavoriteStore() {
        return isExpressFavoriteStore;
    }

    public void setExpressFavoriteStore(Boolean expressFavoriteStore) {
        isExpressFavoriteStore = expressFavoriteStore;
    }

    public Boolean getExpressNearByStore() {
        return isExpressNearByStore;
    }

    public void setExpressNearByStore(Boolean expressNearByStore) {
        isExpressNearByStore = expressNearByStore;
    }

    public String getExpressDeliveryFavoriteStore() {
        return expressDeliveryFavoriteStore;
    }

    public void setExpressDeliveryFavoriteStore(String expressDeliveryFavoriteStore) {
        this.expressDeliveryFavoriteStore = expressDeliveryFavoriteStore;
    }

    public String getExpressDeliveryfavoriteStoreTime() {
        return expressDeliveryfavoriteStoreTime;
    }

    public void setExpressDeliveryfavoriteStoreTime(String expressDeliveryfavoriteStoreTime) {
        this.expressDeliveryfavoriteStoreTime = expressDeliveryfavoriteStoreTime;
    }

    public String getExpressDeliveryNearByStore() {
        return expressDeliveryNearByStore;
    }

    public void setExpressDeliveryNearByStore(String expressDeliveryNearByStore) {
        this.expressDeliveryNearByStore = expressDeliveryNearByStore;
    }

    public String getExpressDeliveryNearByStoreTime() {
        return expressDeliveryNearByStoreTime;
    }

    public void setExpressDeliveryNearByStoreTime(String expressDeliveryNearByStoreTime) {
        this.expressDeliveryNearByStoreTime = expressDeliveryNearByStoreTime;
    }

    public Double getMiniPagosSkuPrice() {
        return miniPagosSkuPrice;
    }

    public void setMiniPagosSkuPrice(Double miniPagosSkuPrice) {
        this.miniPagosSkuPrice = miniPagosSkuPrice;
    }

    /**
     * 0 signals that no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productDisplayName);
        dest.writeString(TituloSinMarca);
        dest.writeString(smImage);
        dest.writeString(lgImage);
        dest.writeString(xlImage);
        dest.writeString(productType);
        // For example, productRatingCount 35 writes byte 1 and then the int 35, while null writes
        // only byte 0. That is why the reader checks the byte before calling readInt.
        if (productRatingCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(productRatingCount);
        }
        if (productAvgRating == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(productAvgRating);
        }
        dest.writeString(skuRepositoryId);
        dest.writeString(productId);
        dest.writeString(groupType);
        dest.writeString(promotionalGiftMessage);
        dest.writeTypedList(plpFlags);
        // For example, listPrice 499.0 writes byte 1 and then the double 499.0, while a null
        // listPrice writes only byte 0 and the reader skips readDouble.
        if (listPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(listPrice);
        }
        if (minimumListPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(minimumListPrice);
        }
        if (maximumListPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(maximumListPrice);
        }
        if (promoPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(promoPrice);
        }
        if (minimumPromoPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(minimumPromoPrice);
        }
        if (maximumPromoPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(maximumPromoPrice);
        }
        // Written here, between the promo prices and the variant lists, so it must be read at the
        // same point.
        if (miniPagosSkuPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(miniPagosSkuPrice);
        }
        dest.writeTypedList(macVariantsInfo);
        dest.writeTypedList(variantsColor);
        // The nested ternary maps null to 0, true to 1 and false to 2. False cannot use 0 because
        // 0 is reserved for null.
        dest.writeByte((byte) (isHybrid == null ? 0 : isHybrid ? 1 : 2));
        dest.writeString(marketplaceBTMessage);
        dest.writeString(marketplaceSLMessage);
        dest.writeString(walletPercent);
        dest.writeByte((byte) (isMarketPlace == null ? 0 : isMarketPlace ? 1 : 2));
        dest.writeByte((byte) (sponsored == null ? 0 : sponsored ? 1 : 2));
        dest.writeString(category);
        dest.writeString(brand);
        dest.writeString(seller);
        // flags is passed through so that nested Parcelables see the same write flags as this
        // record.
        dest.writeParcelable(dwPromotionInfo, flags);
        dest.writeParcelable(sponsoredInfo, flags);
        // The express flags are written before their four string fields, matching the order the
        // reader expects.
        dest.writeByte((byte) (isExpressFavoriteStore == null ? 0 : isExpressFavoriteStore ? 1 : 2));
        dest.writeByte((byte) (isExpressNearByStore == null ? 0 : isExpressNearByStore ? 1 : 2));
        dest.writeString(expressDeliveryFavoriteStore);
        dest.writeString(expressDeliveryfavoriteStoreTime);
        dest.writeString(expressDeliveryNearByStore);
        dest.writeString(expressDeliveryNearByStoreTime);
    }


    /**
     * Android uses CREATOR to rebuild a PlpRecord from a Parcel and to allocate arrays of them.
     */
    public static final Creator<PlpRecord> CREATOR = new Creator<PlpRecord>() {
        @Override
        public PlpRecord createFromParcel(Parcel source) {
            return new PlpRecord(source);
        }

        @Override
        public PlpRecord[] newArray(int size) {
            return new PlpRecord[size];
        }
    };
}
