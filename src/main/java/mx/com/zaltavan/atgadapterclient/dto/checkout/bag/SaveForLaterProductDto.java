package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class SaveForLaterProductDto extends AtgAdapterDto {

    @SerializedName("availableWithOtherVendorMsg")
    private String availableWithOtherVendorMsg;
    @SerializedName("bundle")
    private String bundle;
    @SerializedName("bundleProducts")
    private String bundleProducts;
    @SerializedName("catalogRefIds")
    private String catalogRefIds;
    @SerializedName("digital")
    private String digital;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("dwPromotionInfo")
    private String dwPromotionInfo;
    @SerializedName("flags")
    private String flags;
    @SerializedName("hibryd")
    private String hibryd;
    @SerializedName("image")
    private String image;
    @SerializedName("inventoryAvailableForVendors")
    private String inventoryAvailableForVendors;
    @SerializedName("inventoryLegendMessage")
    private String inventoryLegendMessage;
    @SerializedName("listPrice")
    private String listPrice;
    @SerializedName("marketplaceMessage")
    private String marketplaceMessage;
    @SerializedName("offerId")
    private String offerId;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productType")
    private String productType;
    @SerializedName("promoPrice")
    private String promoPrice;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("rating")
    private String rating;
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
    private String stockAvailability;
    @SerializedName("variants")
    private String variants;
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

    public String getBundleProducts() {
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

    public String getDwPromotionInfo() {
        return dwPromotionInfo;
    }

    public String getFlags() {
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

    public String getListPrice() {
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

    public String getPromoPrice() {
        return promoPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRating() {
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

    public String getStockAvailability() {
        return stockAvailability;
    }

    public String getVariants() {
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
}
