/*
 * Holds one line item of the checkout summary as a plain mutable data carrier: every field is
 * private and reached through getters and setters, and no method derives one value from another.
 * Product descriptions, seller data, prices, quantity, promotion and bundle lists, gift wrap
 * options and delivery estimates sit side by side, so whatever fills an instance must set each
 * value it needs. Double and Integer fields stay null until set, which separates "not given" from
 * zero. The primitive boolean flags start as false, so an unset flag cannot be told apart from one
 * set to false.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftWrapOptions;

/**
 * There is no declared constructor, so the implicit no-argument one yields an instance holding
 * only the initialised defaults. No equals or hashCode is declared, so two items with identical
 * data still compare by identity.
 */
public class SummaryItem {

    /**
     * Backs two accessor pairs, getSellerSku/setSellerSku and getSellerSkuId/setSellerSkuId, so a
     * write through either pair is visible through both.
     */
    private String sellerSkuId;

    private String itemType;

    private String typeProduct;

    private String eventNum;

    /**
     * Read by both getDownloadableProduct and isDownloadableProduct. Being primitive, it reads
     * false both when never set and when set to false.
     */
    private boolean isDownloadableProduct;

    private String platform;

    private String edition;

    private String license;

    private String format;

    private String validity;

    private String language;

    private String marketplaceMessage;

    private String celebratedName;

    private String sellerName;

    private String sellerOperatorId;

    private String material;

    private String texture;

    /**
     * Boxed and without an initialiser, so it stays null until setGRConversionEligible runs.
     * Unboxing the result of isGRConversionEligible() into a boolean throws NullPointerException
     * while it is null.
     */
    private Boolean isGRConversionEligible;

    /**
     * Holds text despite the "is" prefix, and it is kept apart from the Boolean above, so setting
     * one leaves the other unchanged.
     */
    private String isGRConversionMessage;

    /**
     * Stays null until set, so a missing rating differs from a rating of 0.0.
     */
    private Double averageRating;

    private Integer productRatingCount;

    private GiftWrapOptions giftWrapOptions;

    private String productId;

    private String brandId;

    /**
     * Kept apart from estimatedDeliveryDate and spanishEDD, so setting any one of the three leaves
     * the others as they were.
     */
    private String edd;

    private String eddError;

    private String displayItemName;

    /**
     * Stored as supplied. Nothing here compares it with listPrice or rejects negative or null
     * values.
     */
    private Double salePrice;

    private Double listPrice;

    private String clothingColor;

    private String clothingSize;

    private String dimension;

    private String commerceItemId;

    private String commerceItemType;

    private String promotionalParentSkuId;

    private String imageURL;

    private String sku;

    /**
     * Never combined with the prices in this class. With quantity 2 and salePrice 150.0,
     * totalPrice keeps whatever value the caller set; it does not become 300.0 unless it is set
     * that way.
     */
    private Integer quantity;

    /**
     * Independent of totalPriceWithDiscount. Neither is computed from the other or from
     * promotions, so a caller that changes one must update the other itself.
     */
    private Double totalPrice;

    private Double totalPriceWithDiscount;

    private String promotionalGiftItemMessage;

    private String promoDescription;

    private String promoItemId;

    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * later changes to the list through either side show up in this item. It is null until set.
     */
    private List<Promotion> promotions;

    /**
     * Shares the caller's list reference in the same way as promotions and stays null until set.
     */
    private List<BundleItem> bundleItems;

    private String paymentValidityMessage;

    private String categoryName;

    private String brandName;

    /**
     * A separate value from brandName and brandId; nothing here keeps the three consistent.
     */
    private String brand;

    private String productDisplayName;

    private boolean isItemAvailableInWishlist;

    /**
     * The explicit false matches the primitive default, so a new instance reads false either way.
     */
    private boolean motorItem =false;

    /**
     * Boxed, but given false, so getSpecialPromotion returns false rather than null on a new
     * instance.
     */
    private Boolean isSpecialPromotion = false;

    /**
     * Field initialisers run in declaration order, so isSpecialPromotion already holds false when
     * this line copies it. The copy is taken once, during construction, and afterwards the two
     * fields are separate, so assigning one does not change the other.
     */
    private Boolean isRegaloGift = isSpecialPromotion;

    private String deliveryPriority;

    private String deliveryMethod;

    private String deliveryType;

    private String estimatedDeliveryDate;

    private String timeToDeliver;

    private String spanishEDD;

    private String parentRegaloItemId;

    private String isNotValidForSodexoPayment;

    private String notValidPaymentForMKPItem;

    /**
     * Boxed, so it stays null until setRegaloGiftCount runs, unlike the primitive flags below.
     */
    private Integer regaloGiftCount;

    /**
     * The primitive default is false anyway; the initialiser only makes the starting value
     * explicit.
     */
    private boolean isInternationalProduct = false;

    private boolean isRegaloFlag = false;

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getTimeToDeliver() {
        return timeToDeliver;
    }

    public void setTimeToDeliver(String timeToDeliver) {
        this.timeToDeliver = timeToDeliver;
    }

    public String getSpanishEDD() {
        return spanishEDD;
    }

    public void setSpanishEDD(String spanishEDD) {
        this.spanishEDD = spanishEDD;
    }

    public String getDeliveryPriority() {
        return deliveryPriority;
    }

    public void setDeliveryPriority(String deliveryPriority) {
        this.deliveryPriority = deliveryPriority;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCommerceItemId() {
        return commerceItemId;
    }

    public void setCommerceItemId(String commerceItemId) {
        this.commerceItemId = commerceItemId;
    }

    /**
     * Returns the stored reference itself, which is null if setPromotions was never called, so
     * callers iterating it must check for null.
     */
    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    /**
     * Stored next to edd without any link; a non-null error here does not clear edd.
     */
    public String getEddError() {
        return eddError;
    }

    public void setEddError(String eddError) {
        this.eddError = eddError;
    }


    public String getDisplayItemName() {
        return displayItemName;
    }

    public void setDisplayItemName(String displayItemName) {
        this.displayItemName = displayItemName;
    }


    public String getCommerceItemType() {
        return commerceItemType;
    }

    public void setCommerceItemType(String commerceItemType) {
        this.commerceItemType = commerceItemType;
    }


    public String getPromotionalParentSkuId() {
        return promotionalParentSkuId;
    }

    public void setPromotionalParentSkuId(String promotionalParentSkuId) {
        this.promotionalParentSkuId = promotionalParentSkuId;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public String getClothingColor() {
        return clothingColor;
    }

    public void setClothingColor(String clothingColor) {
        this.clothingColor = clothingColor;
    }

    public String getClothingSize() {
        return clothingSize;
    }

    public void setClothingSize(String clothingSize) {
        this.clothingSize = clothingSize;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getPromotionalGiftItemMessage() {
        return promotionalGiftItemMessage;
    }

    public void setPromotionalGiftItemMessage(String promotionalGiftItemMessage) {
        this.promotionalGiftItemMessage = promotionalGiftItemMessage;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPromoDescription() {
        return promoDescription;
    }

    public void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }

    public String getEdd() {
        return edd;
    }

    public void setEdd(String edd) {
        this.edd = edd;
    }

    public List<BundleItem> getBundleItems() {
        return bundleItems;
    }

    public void setBundleItems(List<BundleItem> bundleItems) {
        this.bundleItems = bundleItems;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getTypeProduct() {
        return typeProduct;
    }

    public void setTypeProduct(String typeProduct) {
        this.typeProduct = typeProduct;
    }

    public String getEventNum() {
        return eventNum;
    }

    public void setEventNum(String eventNum) {
        this.eventNum = eventNum;
    }

    /**
     * Returns the same field as isDownloadableProduct(), so the two getters always agree.
     */
    public boolean getDownloadableProduct() {
        return isDownloadableProduct;
    }

    /**
     * Assigns without "this." because the parameter name differs from the field name.
     */
    public void setDownloadableProduct(boolean downloadableProduct) {
        isDownloadableProduct = downloadableProduct;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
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

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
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

    public String getMarketplaceMessage() {
        return marketplaceMessage;
    }

    public void setMarketplaceMessage(String marketplaceMessage) {
        this.marketplaceMessage = marketplaceMessage;
    }

    public String getCelebratedName() {
        return celebratedName;
    }

    public void setCelebratedName(String celebratedName) {
        this.celebratedName = celebratedName;
    }

    /**
     * Reads sellerSkuId, the same value getSellerSkuId returns, despite the shorter name.
     */
    public String getSellerSku() {
        return sellerSkuId;
    }

    /**
     * Writes the same field as setSellerSkuId, so whichever of the two runs last decides the
     * stored value.
     */
    public void setSellerSku(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    /**
     * Returns the boxed value directly, so the result is null when the flag was never set.
     */
    public Boolean isGRConversionEligible() {
        return isGRConversionEligible;
    }

    public void setGRConversionEligible(Boolean GRConversionEligible) {
        isGRConversionEligible = GRConversionEligible;
    }

    public String getPromoItemId() {
        return promoItemId;
    }

    public void setPromoItemId(String promoItemId) {
        this.promoItemId = promoItemId;
    }

    /**
     * A second getter over isDownloadableProduct with the same result as getDownloadableProduct.
     */
    public boolean isDownloadableProduct() {
        return isDownloadableProduct;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
    }

    public String getPaymentValidityMessage() {
        return paymentValidityMessage;
    }

    public void setPaymentValidityMessage(String paymentValidityMessage) {
        this.paymentValidityMessage = paymentValidityMessage;
    }

    public Double getTotalPriceWithDiscount() {
        return totalPriceWithDiscount;
    }

    public void setTotalPriceWithDiscount(Double totalPriceWithDiscount) {
        this.totalPriceWithDiscount = totalPriceWithDiscount;
    }

    /**
     * Returns the stored text as is; the "Is" in the name does not turn it into a boolean check.
     */
    public String getIsGRConversionMessage() {
        return isGRConversionMessage;
    }

    public void setIsGRConversionMessage(String isGRConversionMessage) {
        this.isGRConversionMessage = isGRConversionMessage;
    }

    public Double getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    public Integer getProductRatingCount() {
        return productRatingCount;
    }

    public void setProductRatingCount(Integer productRatingCount) {
        this.productRatingCount = productRatingCount;
    }

    /**
     * Returns the stored GiftWrapOptions reference, so changes made through it affect this item.
     */
    public GiftWrapOptions getGiftWrapOptions() {
        return giftWrapOptions;
    }

    public void setGiftWrapOptions(GiftWrapOptions giftWrapOptions) {
        this.giftWrapOptions = giftWrapOptions;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    /**
     * Reads the primitive field, which is false until setItemAvailableInWishlist(true) is called.
     */
    public boolean isItemAvailableInWishlist() {
        return isItemAvailableInWishlist;
    }

    public void setItemAvailableInWishlist(boolean itemAvailableInWishlist) {
        isItemAvailableInWishlist = itemAvailableInWishlist;
    }

    public boolean isMotorItem() {
        return motorItem;
    }

    public void setMotorItem(boolean motorItem) {
        this.motorItem = motorItem;
    }

    /**
     * Returns the value set at construction, false on a new instance.
     */
    public Boolean getSpecialPromotion() {
        return isSpecialPromotion;
    }

    /**
     * Returns the copy taken from isSpecialPromotion when the object was built, so it reads false
     * on a new instance.
     */
    public Boolean getRegaloGift() {
        return isRegaloGift;
    }

    public String getParentRegaloItemId() {
        return parentRegaloItemId;
    }

    public void setParentRegaloItemId(String parentRegaloItemId) {
        this.parentRegaloItemId = parentRegaloItemId;
    }

    public Integer getRegaloGiftCount() {
        return regaloGiftCount;
    }

    public void setRegaloGiftCount(Integer regaloGiftCount) {
        this.regaloGiftCount = regaloGiftCount;
    }

    /**
     * The value is a String despite the "is" prefix, so callers get the stored text and must
     * interpret it themselves.
     */
    public String getIsNotValidForSodexoPayment() {
        return isNotValidForSodexoPayment;
    }

    public void setIsNotValidForSodexoPayment(String isNotValidForSodexoPayment) {
        this.isNotValidForSodexoPayment = isNotValidForSodexoPayment;
    }

    /**
     * Also a String rather than a flag, returned exactly as it was stored.
     */
    public String getNotValidPaymentForMKPItem() {
        return notValidPaymentForMKPItem;
    }

    public void setNotValidPaymentForMKPItem(String notValidPaymentForMKPItem) {
        this.notValidPaymentForMKPItem = notValidPaymentForMKPItem;
    }

    /**
     * Reads false unless setInternationalProduct(true) has been called.
     */
    public boolean isInternationalProduct() {
        return isInternationalProduct;
    }

    public void setInternationalProduct(boolean internationalProduct) {
        isInternationalProduct = internationalProduct;
    }

    public boolean isRegaloFlag() {
        return isRegaloFlag;
    }

    /**
     * Assigns without "this." because the parameter name differs from the field name.
     */
    public void setRegaloFlag(boolean regaloFlag) {
        isRegaloFlag = regaloFlag;
    }
}
