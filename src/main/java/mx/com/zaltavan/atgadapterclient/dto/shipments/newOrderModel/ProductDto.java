/*
 * Carries one product line of a shipping group: identifiers, seller data, images, rating, status
 * flags and delivery text, each bound by Gson to the JSON key in its annotation. Gson reads and
 * writes the fields directly, so the getter and setter names have no effect on the JSON, and the
 * annotation value alone fixes each key. ShippingGroupDto holds a list of these under "products".
 * The class has no logic or checks, and every value is stored exactly as given, null included.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel;

import com.google.gson.annotations.SerializedName;

public class ProductDto {

    /**
     * displayName and productDisplayName are separate keys and separate fields, and nothing here
     * copies one into the other.
     */
    @SerializedName("displayName")
    private String displayName;

    /**
     * sku, productId, bundleId and the seller identifiers are all kept as strings, so leading
     * zeros or non-numeric codes pass through unchanged.
     */
    @SerializedName("sku")
    private String sku;

    @SerializedName("productId")
    private String productId;

    @SerializedName("bundleId")
    private String bundleId;

    @SerializedName("image")
    private String image;

    @SerializedName("itemStatus")
    private String itemStatus;

    /**
     * Boxed Integer and Double fields stay null when their keys are missing, so callers must check
     * for null before unboxing; for example, assigning getQuantity() to an int throws
     * NullPointerException if the JSON had no "quantity" key.
     */
    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("productRatingCount")
    private Integer productRatingCount;

    /**
     * Double keeps a fractional rating as sent, and the field is null when the key is missing.
     */
    @SerializedName("productAvgRating")
    private Double productAvgRating;

    /**
     * Primitive booleans cannot hold null, so a missing key leaves them false, and a false value
     * here does not show whether the source sent the key.
     */
    @SerializedName("canGoToPdp")
    private boolean canGoToPdp;

    /**
     * The JSON key keeps the "is" prefix while the accessors drop it, as in
     * isDownloadableProduct()/setDownloadableProduct(); because the annotation fixes the key,
     * renaming this field does not change the JSON, but removing the annotation would make the
     * field name the key.
     */
    @SerializedName("isDownloadableProduct")
    private boolean isDownloadableProduct;

    @SerializedName("inventoryStatus")
    private boolean inventoryStatus;

    @SerializedName("isCanceled")
    private boolean isCanceled;

    @SerializedName("productColor")
    private String productColor;

    @SerializedName("productSize")
    private String productSize;

    @SerializedName("marketplaceMessage")
    private String marketplaceMessage;

    @SerializedName("sellerName")
    private String sellerName;

    @SerializedName("sellerSkuId")
    private String sellerSkuId;

    @SerializedName("sellerOperatorId")
    private String sellerOperatorId;

    @SerializedName("smallImage")
    private String smallImage;

    @SerializedName("isHybrid")
    private boolean isHybrid;

    /**
     * buyAgain is a primitive int, unlike quantity, so a missing key reads as 0 rather than null.
     */
    @SerializedName("buyAgain")
    private int buyAgain;

    @SerializedName("sellerId")
    private String sellerId;

    @SerializedName("productType")
    private String productType;

    @SerializedName("isReturnable")
    private boolean isReturnable;

    /**
     * cancelAuthorizationNo and sgRefundDetailsId are free-form strings, copied as received
     * without any parsing.
     */
    @SerializedName("cancelAuthorizationNo")
    private String cancelAuthorizationNo;

    @SerializedName("sgRefundDetailsId")
    private String sgRefundDetailsId;

    @SerializedName("offerId")
    private String offerId;

    @SerializedName("productDisplayName")
    private String productDisplayName;

    /**
     * The date is held as raw text, and no format is parsed or checked here.
     */
    @SerializedName("estimatedDeliveryDate")
    private String estimatedDeliveryDate;

    @SerializedName("eddMessage")
    private String eddMessage;

    @SerializedName("isReturnableAlert")
    private boolean isReturnableAlert;

    /**
     * The getter follows the boolean "is" naming even though this field itself has no "is" prefix.
     */
    public boolean isInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(boolean inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    /**
     * Returns the boxed value, which may be null; see the note on the quantity field.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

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

    public boolean isCanGoToPdp() {
        return canGoToPdp;
    }

    public void setCanGoToPdp(boolean canGoToPdp) {
        this.canGoToPdp = canGoToPdp;
    }

    public boolean isDownloadableProduct() {
        return isDownloadableProduct;
    }

    public void setDownloadableProduct(boolean isDownloadableProduct) {
        this.isDownloadableProduct = isDownloadableProduct;
    }

    /**
     * Reads the isCanceled field, and the setter assigns it without "this." because its parameter
     * name differs from the field, which has the same effect.
     */
    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public String getMarketplaceMessage() {
        return marketplaceMessage;
    }

    public void setMarketplaceMessage(String marketplaceMessage) {
        this.marketplaceMessage = marketplaceMessage;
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

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    /**
     * Getter and setter drop the field's "is" prefix, but the JSON key keeps it.
     */
    public boolean isHybrid() {
        return isHybrid;
    }

    public void setHybrid(boolean hybrid) {
        isHybrid = hybrid;
    }

    /**
     * Returns 0 when the JSON omitted "buyAgain".
     */
    public int getBuyAgain() {
        return buyAgain;
    }

    public void setBuyAgain(int buyAgain) {
        this.buyAgain = buyAgain;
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public boolean isReturnable() {
        return isReturnable;
    }

    public void setReturnable(boolean returnable) {
        isReturnable = returnable;
    }

    public String getCancelAuthorizationNo() {
        return cancelAuthorizationNo;
    }

    public void setCancelAuthorizationNo(String cancelAuthorizationNo) {
        this.cancelAuthorizationNo = cancelAuthorizationNo;
    }

    public String getSgRefundDetailsId() {
        return sgRefundDetailsId;
    }

    public void setSgRefundDetailsId(String sgRefundDetailsId) {
        this.sgRefundDetailsId = sgRefundDetailsId;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public String getEddMessage() {
        return eddMessage;
    }

    public void setEddMessage(String eddMessage) {
        this.eddMessage = eddMessage;
    }

    public boolean isReturnableAlert() {
        return isReturnableAlert;
    }

    public void setReturnableAlert(boolean returnableAlert) {
        isReturnableAlert = returnableAlert;
    }
}
