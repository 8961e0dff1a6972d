package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class SaveForLaterProductDto extends AtgAdapterDto implements Parcelable {

    @SerializedName("availableWithOtherVendorMsg")
    private String availableWithOtherVendorMsg;
    @SerializedName("bundle")
    private String bundle;
    @SerializedName("bundleProducts")
    private List<BundleProductDto> bundleProducts;
    @SerializedName("catalogRefIds")
    private String catalogRefIds;
    @SerializedName("digital")
    private String digital;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("dwPromotionInfo")
    private DwPromotionInfo dwPromotionInfo;
    @SerializedName("flags")
    private List<String> flags;
    @SerializedName("hibryd")
    private String hibryd;
    @SerializedName("image")
    private String image;
    @SerializedName("inventoryAvailableForVendors")
    private String inventoryAvailableForVendors;
    @SerializedName("inventoryLegendMessage")
    private String inventoryLegendMessage;
    @SerializedName("listPrice")
    private Double listPrice;
    @SerializedName("marketplaceMessage")
    private String marketplaceMessage;
    @SerializedName("offerId")
    private String offerId;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productType")
    private String productType;
    @SerializedName("promoPrice")
    private Double promoPrice;
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("rating")
    private Double rating;
    @SerializedName("redirectToPdp")
    private String redirectToPdp;
    @SerializedName("savedItemId")
    private String savedItemId;
    @SerializedName("sellerId")
    private String sellerId;
    @SerializedName("sellerName")
    private String sellerName;
    @SerializedName("sellerOperatorId")
    private String sellerOperatorId;
    @SerializedName("sellerSkuId")
    private String sellerSkuId;
    @SerializedName("sku")
    private String sku;
    @SerializedName("stockAvailability")
    private Integer stockAvailability;
    @SerializedName("variants")
    private SelectedVariants variants;
    @SerializedName("lastPieces")
    private boolean lastPieces;
    @SerializedName("marketPlaceItem")
    private boolean marketPlaceItem;
    @SerializedName("specialSaleItem")
    private boolean specialSaleItem;

    public String getAvailableWithOtherVendorMsg() {
        return availableWithOtherVendorMsg;
    }

    public String getBundle() {
        return bundle;
    }

    public List<BundleProductDto> getBundleProducts() {
        return bundleProducts;
    }

    public String getCatalogRefIds() {
        return catalogRefIds;
    }

    public String getDigital() {
        return digital;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DwPromotionInfo getDwPromotionInfo() {
        return dwPromotionInfo;
    }

    public List<String> getFlags() {
        return flags;
    }

    public String getHibryd() {
        return hibryd;
    }

    public String getImage() {
        return image;
    }

    public String getInventoryAvailableForVendors() {
        return inventoryAvailableForVendors;
    }

    public String getInventoryLegendMessage() {
        return inventoryLegendMessage;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public String getMarketplaceMessage() {
        return marketplaceMessage;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public Double getPromoPrice() {
        return promoPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getRating() {
        return rating;
    }

    public String getRedirectToPdp() {
        return redirectToPdp;
    }

    public String getSavedItemId() {
        return savedItemId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public String getSku() {
        return sku;
    }

    public Integer getStockAvailability() {
        return stockAvailability;
    }

    public SelectedVariants getVariants() {
        return variants;
    }

    public boolean isLastPieces() {
        return lastPieces;
    }

    public boolean isMarketPlaceItem() {
        return marketPlaceItem;
    }

    public boolean isSpecialSaleItem() {
        return specialSaleItem;
    }

    public SaveForLaterProductDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(availableWithOtherVendorMsg);
        dest.writeString(bundle);
        dest.writeTypedList(bundleProducts);
        dest.writeString(catalogRefIds);
        dest.writeString(digital);
        dest.writeString(displayName);
        dest.writeParcelable(dwPromotionInfo, flags);
        dest.writeStringList(this.flags);
        dest.writeString(hibryd);
        dest.writeString(image);
        dest.writeString(inventoryAvailableForVendors);
        dest.writeString(inventoryLegendMessage);
        dest.writeValue(listPrice);
        dest.writeString(marketplaceMessage);
        dest.writeString(offerId);
        dest.writeString(productId);
        dest.writeString(productType);
        dest.writeValue(promoPrice);
        dest.writeValue(quantity);
        dest.writeValue(rating);
        dest.writeString(redirectToPdp);
        dest.writeString(savedItemId);
        dest.writeString(sellerId);
        dest.writeString(sellerName);
        dest.writeString(sellerOperatorId);
        dest.writeString(sellerSkuId);
        dest.writeString(sku);
        dest.writeValue(stockAvailability);
        dest.writeParcelable(variants, flags);
        dest.writeByte(lastPieces ? (byte) 1 : (byte) 0);
        dest.writeByte(marketPlaceItem ? (byte) 1 : (byte) 0);
        dest.writeByte(specialSaleItem ? (byte) 1 : (byte) 0);
    }

    protected SaveForLaterProductDto(Parcel in) {
        availableWithOtherVendorMsg = in.readString();
        bundle = in.readString();
        bundleProducts = in.createTypedArrayList(BundleProductDto.CREATOR);
        catalogRefIds = in.readString();
        digital = in.readString();
        displayName = in.readString();
        dwPromotionInfo = in.readParcelable(DwPromotionInfo.class.getClassLoader());
        flags = in.createStringArrayList();
        hibryd = in.readString();
        image = in.readString();
        inventoryAvailableForVendors = in.readString();
        inventoryLegendMessage = in.readString();
        listPrice = (Double) in.readValue(Double.class.getClassLoader());
        marketplaceMessage = in.readString();
        offerId = in.readString();
        productId = in.readString();
        productType = in.readString();
        promoPrice = (Double) in.readValue(Double.class.getClassLoader());
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        rating = (Double) in.readValue(Double.class.getClassLoader());
        redirectToPdp = in.readString();
        savedItemId = in.readString();
        sellerId = in.readString();
        sellerName = in.readString();
        sellerOperatorId = in.readString();
        sellerSkuId = in.readString();
        sku = in.readString();
        stockAvailability = (Integer) in.readValue(Integer.class.getClassLoader());
        variants = in.readParcelable(SelectedVariants.class.getClassLoader());
        lastPieces = in.readByte() != 0;
        marketPlaceItem = in.readByte() != 0;
        specialSaleItem = in.readByte() != 0;
    }

    public static final Creator<SaveForLaterProductDto> CREATOR = new Creator<SaveForLaterProductDto>() {
        @Override
        public SaveForLaterProductDto createFromParcel(Parcel source) {
            return new SaveForLaterProductDto(source);
        }

        @Override
        public SaveForLaterProductDto[] newArray(int size) {
            return new SaveForLaterProductDto[size];
        }
    };
}
