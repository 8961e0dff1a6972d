/*
 * Holds one product's data as a mutable bean that Gson can fill from JSON or write to JSON:
 * prices, rating, images, default SKU and colour, availability, cart-style state (quantity,
 * selected) and digital-product details. Fields that carry @SerializedName bind to the JSON key
 * named there. The rest bind by Gson's field-naming policy applied to the field name. Gson reads
 * and writes the fields directly, so rules kept inside setters, such as the null handling in
 * setAvailable, hold only for code that calls the setter. The no-argument constructor supplies the
 * defaults for quantity, selected and available, while the long constructor fills the catalogue
 * fields only.
 */
package mx.com.zaltavan.shoppingapp.groupid.model;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DeliveryDateInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.atgadapterclient.dto.collection.ProductInfoImages;

public class ProductsInfoCustom {

    /**
     * Primitive int, so it can never be null. Both constructors give it a value, and when the key
     * is absent Gson leaves the 0 set by the no-argument constructor.
     */
    private int quantity;
    private boolean selected;
    private String dimenssion;
    private String size;
    private String pgMessage;
    private String productType;
    private DeliveryDateInfo deliveryDateInfo;
    private Gift gift;
    /**
     * Bound to the JSON key isHybrid, with getHybrid and setHybrid as its accessors. No
     * constructor sets it, so it stays null until JSON or the setter supplies a value.
     */
    @SerializedName("isHybrid")
    private Boolean isHybrid;
    /**
     * Boxed Boolean that the no-argument constructor starts at true, and setAvailable turns null
     * into true. The long constructor and direct Gson binding can still store null, so readers of
     * getAvailable must allow for it.
     */
    @SerializedName("available")
    private Boolean available;
    @SerializedName("productId")
    private String productId;
    @SerializedName("displayName")
    private String displayName;
    /**
     * Prices and rating are boxed Double, so a key missing from the JSON leaves them null rather
     * than 0.0.
     */
    @SerializedName("averageRating")
    private Double averageRating;
    @SerializedName("listPrice")
    private Double listPrice;
    @SerializedName("promoPrice")
    private Double promoPrice;
    @SerializedName("salePrice")
    private Double salePrice;
    @SerializedName("images")
    private ProductInfoImages images;
    @SerializedName("defaultSku")
    private String defaultSku;
    /**
     * The JSON key is spelled defaulColorName, unlike the Java name, so any producer or consumer
     * of this JSON has to use that exact key for the colour name to carry over.
     */
    @SerializedName("defaulColorName")
    private String defaultColorName;
    @SerializedName("defaultColorURL")
    private String defaultColorURL;
    /**
     * The minimum and maximum list and promo prices hold a price range alongside the single
     * listPrice, promoPrice and salePrice values. The class keeps them as given and does not
     * compare them with each other.
     */
    @SerializedName("minimumListPrice")
    private Double minimumListPrice;
    @SerializedName("minimumPromoPrice")
    private Double minimumPromoPrice;
    @SerializedName("maximumListPrice")
    private Double maximumListPrice;
    @SerializedName("maximumPromoPrice")
    private Double maximumPromoPrice;
    @SerializedName("colorHex")
    private String colorHex;

    private String platform;
    private String format;
    private String edition;
    private String license;
    private String validity;
    private String language;
    private String digitalWallet;
    private String digitalWalletToolTip;

    /**
     * Gson uses this constructor when it builds an instance, so these three values are the
     * defaults for any of these keys the JSON omits.
     */
    public ProductsInfoCustom() {
        this.quantity = 0;
        this.selected = false;
        this.available = true;
    }

    /**
     * Fills the catalogue fields in one call. dimenssion, size, pgMessage, productType,
     * deliveryDateInfo, gift, isHybrid and the digital-product fields stay null, and available is
     * stored without the null-to-true rule of setAvailable.
     */
    public ProductsInfoCustom(int quantity, boolean selected, String productId, String displayName, Double averageRating, Double listPrice,
                              Double promoPrice, Double salePrice, Boolean available, ProductInfoImages images, String defaultSku,
                              String defaultColorName, String defaultColorURL, Double minimumListPrice, Double minimumPromoPrice,
                              Double maximumListPrice, Double maximumPromoPrice, String colorHex) {
        this.selected = selected;
        this.quantity = quantity;
        this.productId = productId;
        this.displayName = displayName;
        this.averageRating = averageRating;
        this.listPrice = listPrice;
        this.promoPrice = promoPrice;
        this.salePrice = salePrice;
        this.available = available;
        this.images = images;
        this.defaultSku = defaultSku;
        this.defaultColorName = defaultColorName;
        this.defaultColorURL = defaultColorURL;
        this.minimumListPrice = minimumListPrice;
        this.minimumPromoPrice = minimumPromoPrice;
        this.maximumListPrice = maximumListPrice;
        this.maximumPromoPrice = maximumPromoPrice;
        this.colorHex = colorHex;
    }

    public String getDimenssion() {return dimenssion;}

    public void setDimenssion(String dimenssion) {this.dimenssion = dimenssion;}

    public String getSize() {return size;}

    public void setSize(String size) {this.size = size;}

    public String getPgMessage() {return pgMessage;}

    public void setPgMessage(String pgMessage) {this.pgMessage = pgMessage;}

    public String getProductType() { return productType; }

    public void setProductType(String productType) {this.productType = productType;}

    public DeliveryDateInfo getDeliveryDateInfo() { return deliveryDateInfo; }

    public void setDeliveryDateInfo(DeliveryDateInfo deliveryDateInfo) { this.deliveryDateInfo = deliveryDateInfo; }

    public Gift getGift() {return gift;}

    public void setGift(Gift gift) {this.gift = gift;}

    @SerializedName("colorHex")
    public String getColorHex() {
        return colorHex;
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

    @SerializedName("defaulColorName")
    public String getDefaultColorName() {
        return defaultColorName;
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

    @SerializedName("available")
    public void setAvailable(Boolean available) {
        // A null argument becomes true: setAvailable(null) stores TRUE and setAvailable(false)
        // stores FALSE, so through this setter the field is never null.
        this.available = (available!=null) ? available : true;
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
     * Quantity is stored as given, with no range check, and is independent of selected.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Named getHybrid rather than getIsHybrid, while the JSON key still comes from the field
     * annotation isHybrid.
     */
    public Boolean getHybrid() {
        return isHybrid;
    }

    public void setHybrid(Boolean hybrid) {
        isHybrid = hybrid;
    }

    public String getDigitalWallet() {
        return digitalWallet;
    }

    public void setDigitalWallet(String digitalWallet) {
        this.digitalWallet = digitalWallet;
    }

    public String getDigitalWalletToolTip() {
        return digitalWalletToolTip;
    }

    public void setDigitalWalletToolTip(String digitalWalletToolTip) {
        this.digitalWalletToolTip = digitalWalletToolTip;
    }
}
