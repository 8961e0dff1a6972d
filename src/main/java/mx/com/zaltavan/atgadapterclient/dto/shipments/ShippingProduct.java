/*
 * Describes one product line inside a shipment: stage, identifiers, image, quantity, delivery
 * estimate, price and catalogue, stock and rating data. Gson fills the fields from the JSON keys
 * named in each @SerializedName. Several keys differ from the field names, so the annotation, not
 * the Java name, fixes the wire format. The accessors only read and write the fields, and toString
 * renders them for logging.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

import com.google.gson.annotations.SerializedName;

public class ShippingProduct {

    @SerializedName("currentStage")
    private String currentStage;

    /**
     * The status text arrives under "itemStatus" and is stored as the stage name, next to the
     * separate "currentStage" value above.
     */
    @SerializedName("itemStatus")
    private String currentStageName;

    @SerializedName("productId")
    private String productId;

    /**
     * The key is spelled "skuID" with a capital ID, and Gson matches keys case-sensitively, so a
     * reply using "skuId" would leave sku null.
     */
    @SerializedName("skuID")
    private String sku;

    @SerializedName("bundleId")
    private String bundleId;

    @SerializedName("smallImage")
    private String image;

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("estimatedDeliveryDate")
    private String estimatedDeliveryDate;

    @SerializedName("eddErrorCode")
    private String eddErrorCode;

    /**
     * Field and key both use the spelling "ammount", and the response must use exactly that key.
     */
    @SerializedName("ammount")
    private Double ammount;

    /**
     * Boxed Boolean flags stay null when their key is absent, so null means "not sent" and is
     * distinct from an explicit false.
     */
    @SerializedName("existInCatalog")
    private Boolean existInCatalog;

    @SerializedName("availableOnInventory")
    private Boolean availableOnInventory;

    @SerializedName("canGoToPdp")
    private Boolean canGoToPdp;

    @SerializedName("isDownloadableProduct")
    private Boolean isDownloadableProduct;

    /**
     * Primitive int and double: when these keys are missing they keep 0 and 0.0, so "no rating
     * sent" and "rated zero" look the same.
     */
    @SerializedName("productRatingCount")
    private int productRatingCount;

    @SerializedName("productAvgRating")
    private double productAvgRating;

    public String getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
    }

    public String getCurrentStageName() {
        return currentStageName;
    }

    public void setCurrentStageName(String currentStageName) {
        this.currentStageName = currentStageName;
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

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public String getEddErrorCode() {
        return eddErrorCode;
    }

    public void setEddErrorCode(String eddErrorCode) {
        this.eddErrorCode = eddErrorCode;
    }

    public Double getAmmount() {
        return ammount;
    }

    public void setAmmount(Double ammount) {
        this.ammount = ammount;
    }

    public Boolean getExistInCatalog() {
        return existInCatalog;
    }

    public void setExistInCatalog(Boolean existInCatalog) {
        this.existInCatalog = existInCatalog;
    }

    public Boolean getAvailableOnInventory() {
        return availableOnInventory;
    }

    public void setAvailableOnInventory(Boolean availableOnInventory) {
        this.availableOnInventory = availableOnInventory;
    }

    public Boolean getCanGoToPdp() {
        return canGoToPdp;
    }

    public void setCanGoToPdp(Boolean canGoToPdp) {
        this.canGoToPdp = canGoToPdp;
    }

    /**
     * Gson reads and writes fields directly, so the mapping for this value comes from the
     * annotation on the field isDownloadableProduct.
     */
    @SerializedName("isDownloadableProduct")
    public Boolean getDownloadableProduct() {
        return isDownloadableProduct;
    }

    @SerializedName("isDownloadableProduct")
    public void setDownloadableProduct(Boolean downloadableProduct) {
        isDownloadableProduct = downloadableProduct;
    }

    @Override
    public String toString() {
        // The text covers every field up to isDownloadableProduct; the two rating values are not
        // included.
        return "ShippingProduct{" +
                "currentStage='" + currentStage + '\'' +
                ", currentStageName='" + currentStageName + '\'' +
                ", productId='" + productId + '\'' +
                ", sku='" + sku + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", image='" + image + '\'' +
                ", quantity=" + quantity +
                ", displayName='" + displayName + '\'' +
                ", estimatedDeliveryDate='" + estimatedDeliveryDate + '\'' +
                ", eddErrorCode='" + eddErrorCode + '\'' +
                ", ammount=" + ammount +
                ", existInCatalog=" + existInCatalog +
                ", availableOnInventory=" + availableOnInventory +
                ", canGoToPdp=" + canGoToPdp +
                ", isDownloadableProduct=" + isDownloadableProduct +
                '}';
    }

    public int getProductRatingCount() {
        return productRatingCount;
    }

    public void setProductRatingCount(int productRatingCount) {
        this.productRatingCount = productRatingCount;
    }

    public double getProductAvgRating() {
        return productAvgRating;
    }

    /**
     * The float argument is widened to double, so 4.5f is stored exactly as 4.5 but 0.1f becomes
     * 0.10000000149011612.
     */
    public void setProductAvgRating(float productAvgRating) {
        this.productAvgRating = productAvgRating;
    }
}
