/*
 * Models one entry of CollectionDto's productsInfo list: id, name, brand, rating,
 * ProductInfoImages, seven prices, color data, default SKU, availability, a hybrid flag and
 * promotion info. Gson binds the fields to the keys in their annotations, and brand, isHybrid and
 * dwPromotionInfo carry annotations only on the fields. Accessors store and return values as
 * given, except setAvailable, which turns null into true. Availability therefore defaults to
 * available, while every other field defaults to null.
 */
package mx.com.zaltavan.atgadapterclient.dto.collection;

import com.google.gson.annotations.SerializedName;

public class ProductsInfo {

    @SerializedName("productId")
    private String productId;
    @SerializedName("displayName")
    private String displayName;
    /**
     * Numbers are boxed Double, so an absent key leaves null, and unboxing that into a double
     * throws NullPointerException.
     */
    @SerializedName("averageRating")
    private Double averageRating;
    @SerializedName("images")
    private ProductInfoImages images;
    @SerializedName("listPrice")
    private Double listPrice;
    @SerializedName("promoPrice")
    private Double promoPrice;
    @SerializedName("salePrice")
    private Double salePrice;
    /**
     * The minimum and maximum list and promo prices are stored separately from listPrice and
     * promoPrice. Nothing here checks that a minimum is at most its maximum or that listPrice
     * falls between them.
     */
    @SerializedName("minimumListPrice")
    private Double minimumListPrice;
    @SerializedName("minimumPromoPrice")
    private Double minimumPromoPrice;
    @SerializedName("maximumListPrice")
    private Double maximumListPrice;
    @SerializedName("maximumPromoPrice")
    private Double maximumPromoPrice;
    @SerializedName("defaultColorURL")
    private String defaultColorURL;
    /**
     * Bound to the JSON key defaulColorName, spelled as shown, while the field and its accessors
     * use defaultColorName.
     */
    @SerializedName("defaulColorName")
    private String defaultColorName;
    @SerializedName("colorHex")
    private String colorHex;
    /**
     * Starts true. Gson builds the object with the no-arg constructor, so when the key is missing
     * the field keeps this value.
     */
    @SerializedName("available")
    private Boolean available = true;
    @SerializedName("defaultSku")
    private String defaultSku;
    /**
     * Bound to the key isHybrid, with accessors named getHybrid and setHybrid. Unlike available,
     * it has no default, so getHybrid can return null.
     */
    @SerializedName("isHybrid")
    private Boolean isHybrid;

    @SerializedName("brand")
    private String brand;

    /**
     * This is the same type as CollectionDto.dwPromotionInfo, so each item can carry its own
     * promotion strings.
     */
    @SerializedName("dwPromotionInfo")
    private  DwPromotionInfo dwPromotionInfo;

    public DwPromotionInfo getDwPromotionInfo() {
        return dwPromotionInfo;
    }

    public void setDwPromotionInfo(DwPromotionInfo dwPromotionInfo) {
        this.dwPromotionInfo = dwPromotionInfo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    @SerializedName("colorHex")
    public String getColorHex() {
        return colorHex;
    }

    @SerializedName("colorHex")
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    @SerializedName("minimumListPrice")
    public Double getMinimumListPrice() {
        return minimumListPrice;
    }

    @SerializedName("minimumListPrice")
    public void setMinimumListPrice(Double minimumListPrice) {
        this.minimumListPrice = minimumListPrice;
    }

    @SerializedName("minimumPromoPrice")
    public Double getMinimumPromoPrice() {
        return minimumPromoPrice;
    }

    @SerializedName("minimumPromoPrice")
    public void setMinimumPromoPrice(Double minimumPromoPrice) {
        this.minimumPromoPrice = minimumPromoPrice;
    }

    @SerializedName("maximumListPrice")
    public Double getMaximumListPrice() {
        return maximumListPrice;
    }

    @SerializedName("maximumListPrice")
    public void setMaximumListPrice(Double maximumListPrice) {
        this.maximumListPrice = maximumListPrice;
    }

    @SerializedName("maximumPromoPrice")
    public Double getMaximumPromoPrice() {
        return maximumPromoPrice;
    }

    @SerializedName("maximumPromoPrice")
    public void setMaximumPromoPrice(Double maximumPromoPrice) {
        this.maximumPromoPrice = maximumPromoPrice;
    }

    @SerializedName("defaultColorURL")
    public String getDefaultColorURL() {
        return defaultColorURL;
    }

    @SerializedName("defaultColorURL")
    public void setDefaultColorURL(String defaultColorURL) {
        this.defaultColorURL = defaultColorURL;
    }

    @SerializedName("defaulColorName")
    public String getDefaultColorName() {
        return defaultColorName;
    }

    @SerializedName("defaulColorName")
    public void setDefaultColorName(String defaultColorName) {
        this.defaultColorName = defaultColorName;
    }

    @SerializedName("defaultSku")
    public String getDefaultSku() {
        return defaultSku;
    }

    @SerializedName("defaultSku")
    public void setDefaultSku(String defaultSku) {
        this.defaultSku = defaultSku;
    }

    @SerializedName("available")
    public Boolean getAvailable() {
        return available;
    }

    /**
     * Null becomes true: setAvailable(null) stores true, and setAvailable(false) stores false.
     * Gson assigns the field directly and does not call this setter, so the rule covers only Java
     * callers.
     */
    @SerializedName("available")
    public void setAvailable(Boolean label) {
        this.available = label == null ? true:label;
    }

    @SerializedName("productId")
    public String getProductId() {
        return productId;
    }

    @SerializedName("productId")
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @SerializedName("displayName")
    public String getDisplayName() {
        return displayName;
    }

    @SerializedName("displayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @SerializedName("averageRating")
    public Double getAverageRating() {
        return averageRating;
    }

    @SerializedName("averageRating")
    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    @SerializedName("listPrice")
    public Double getListPrice() {
        return listPrice;
    }

    @SerializedName("listPrice")
    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    @SerializedName("promoPrice")
    public Double getPromoPrice() {
        return promoPrice;
    }

    @SerializedName("promoPrice")
    public void setPromoPrice(Double promoPrice) {
        this.promoPrice = promoPrice;
    }

    /**
     * salePrice is independent of promoPrice, and nothing here decides which price applies.
     */
    @SerializedName("salePrice")
    public Double getSalePrice() {
        return salePrice;
    }

    @SerializedName("salePrice")
    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    @SerializedName("images")
    public ProductInfoImages getImages() {
        return images;
    }

    @SerializedName("images")
    public void setImages(ProductInfoImages images) {
        this.images = images;
    }

    /**
     * Returns the boxed value, so testing it in an if without a null check throws
     * NullPointerException when it is unset.
     */
    public Boolean getHybrid() {
        return isHybrid;
    }

    public void setHybrid(Boolean hybrid) {
        isHybrid = hybrid;
    }
}
