/*
 * Holds one cart line of the one-page checkout: item identity, variant attributes, prices,
 * promotions, bundle children, option menu, seller, gift-registry and delivery data. Most members
 * are plain getters and setters, but a few setters also derive other state. Setting the
 * promotional parent SKU sets the gift flag, and setting the event number sets typeProduct.
 * setOptions empties the current list in place. Promotion descriptions are passed through
 * UiUtils.capitalizeFirstLetter when read, and getPromotions writes that result back into each
 * promotion object.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftWrapOptions;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

/**
 * Instances are mutable holders with no synchronization and no equals or hashCode override, so two
 * items compare only by identity.
 */
public class ModelItemOnePage {
    /**
     * String fields given "" here stay non-null unless a setter is passed null; those with no
     * initializer, such as productId, categoryName and the brand fields, read as null until set.
     */
    private String displayItemName = "";
    private String commerceItemId = "";
    private String commerceItemType = "";
    private String productId;
    /**
     * Its emptiness also decides isGift, through setPromotionalParentSkuId.
     */
    private String promotionalParentSkuId = "";
    private String sku = "";
    private String clothingSize = "";
    private String clothingColor = "";
    private String texture = "";
    private String material = "";
    private String dimension = "";
    private String categoryName;
    private String brand ;
    private String brandId ;
    private String brandName ;
    private String imageURL = "";
    /**
     * The prices are boxed Doubles left null until set, so code that unboxes them must handle
     * null. totalPriceWithDiscount is stored as given and is not computed from the other prices.
     */
    private Double totalPrice;
    private Double listPrice;
    private Double salePrice;
    private Double totalPriceWithDiscount;
    private String promotionalGiftItemMessage  = "";
    private String promoDescription  = "";
    private String promoItemId = "";
    /**
     * An Integer that is null until set, kept separately from the String quantityTemp; no setter
     * keeps the two in step.
     */
    private Integer quantity;
    private String quantityTemp;
    /**
     * edd and eddError are stored independently; setting one does not clear or change the other.
     */
    private String edd = "";
    private String eddError = "";
    /**
     * promotions and bundleItems start as null, and getPromotions returns null unchanged in that
     * case.
     */
    private ArrayList<ModelPromotionOnePage> promotions;
    private String marketplaceMessage = "";
    private String paymentValidityMessage = "";
    private String isGRConversionMessage = "";
    private ArrayList<ModelBundleItemsOnePage> bundleItems;
    /**
     * Starts as an empty list and setOptions never makes it null, which its call to clear depends
     * on.
     */
    private ArrayList<OptionsMenu> options = new ArrayList<OptionsMenu>();
    private boolean isDownloadableProduct = false;
    private String platform = "";
    private String edition = "";
    private String license = "";
    private String format = "";
    private String validity = "";
    private String language = "";
    private String sellerName = "";
    private String sellerSkuId = "";
    private String sellerOperatorId = "";
    private boolean canSaveForLater = false;
    private boolean motorItem = false;
    /**
     * Primitive flags without an initializer default to false.
     */
    private boolean isGRConversionEligible;
    private Double averageRating;
    private Integer productRatingCount;
    private GiftWrapOptions giftWrapOptions;

    /**
     * Also written by setPromotionalParentSkuId, so whichever of the two setters runs last decides
     * the value.
     */
    private boolean isGift = false; // Used for promotionalGiftItems;
    private String eventNumber = "";
    private String celebratedName ="";
    private String eventType = "";
    private String eventGiftMessage = "";
    /**
     * Derived by setEventNumber; a later setTypeProduct call overrides it, and an earlier one is
     * overwritten.
     */
    private String typeProduct="";
    private String shippingGroupId="";
    private boolean isSpecialPromotion = false;
    private boolean isRegaloGift = false;
    private boolean isInternationalProduct = false;
    private boolean isRegaloFlag = false;
    private String parentRegaloItemId;
    private Integer regaloGiftCount;
    /**
     * Both payment-restriction fields are Strings, not booleans, and are null until set; they are
     * stored and returned exactly as given.
     */
    private String isNotValidForSodexoPayment;
    private String notValidPaymentForMKPItem;

    //shipping
    private String spanishEDD = "";
    private String deliveryPriority = "";
    private String deliveryType = "";
    private String deliveryMethod = "";
    private String timeToDeliver = "";
    private String estimatedDeliveryDate="";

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

    /**
     * Stores the id and then derives the gift flag from it, so callers do not need to call setGift
     * separately.
     */
    public void setPromotionalParentSkuId(String promotionalParentSkuId) {
        this.promotionalParentSkuId = promotionalParentSkuId;
        // An empty id clears the gift flag and any other id sets it; for example, "" gives false
        // and "1234" gives true. A null id is stored and then throws NullPointerException here,
        // which leaves isGift as it was.
        setGift(!promotionalParentSkuId.isEmpty());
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

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }


    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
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

    /**
     * Returns the stored text passed through UiUtils.capitalizeFirstLetter without changing the
     * field, so isFixedPayments works on the raw value.
     */
    public String getPromoDescription() {
        return UiUtils.capitalizeFirstLetter(promoDescription);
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

    public String getEddError() {
        return eddError;
    }

    public void setEddError(String eddError) {
        this.eddError = eddError;
    }

    public String getCommerceItemId() {
        return commerceItemId;
    }

    public void setCommerceItemId(String commerceItemId) {
        this.commerceItemId = commerceItemId;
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

    public boolean isDownloadableProduct() {
        return isDownloadableProduct;
    }

    public void setDownloadableProduct(boolean downloadableProduct) {
        isDownloadableProduct = downloadableProduct;
    }

    public String getMarketplaceMessage() {
        return marketplaceMessage;
    }

    public void setMarketplaceMessage(String marketplaceMessage) {
        this.marketplaceMessage = marketplaceMessage;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public boolean isCanSaveForLater() {
        return canSaveForLater;
    }

    public void setCanSaveForLater(boolean canSaveForLater) {
        this.canSaveForLater = canSaveForLater;
    }

    public boolean isMotorItem() {
        return motorItem;
    }

    public void setMotorItem(boolean motorItem) {
        this.motorItem = motorItem;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    /**
     * Each call rewrites every promotion's stored description, so reading has a side effect on the
     * list elements. The live list is returned, not a copy, and a null or empty list comes back
     * unchanged.
     */
    public ArrayList<ModelPromotionOnePage> getPromotions() {

        if (null != promotions && promotions.size() > 0) {
                for (ModelPromotionOnePage onePagePromo : promotions) {
                    // The element's getter already applies capitalizeFirstLetter, so on this path
                    // the stored value receives the function a second time before it is saved.
                    onePagePromo.setPromoDescription(UiUtils.capitalizeFirstLetter(onePagePromo.getPromoDescription()));
                }
        }

        return promotions;
    }

    public void setPromotions(ArrayList<ModelPromotionOnePage> promotions) {
        this.promotions = promotions;
    }


    public ArrayList<ModelBundleItemsOnePage> getBundleItems() {
        return bundleItems;
    }

    public void setBundleItems(ArrayList<ModelBundleItemsOnePage> bundleItems) {
        this.bundleItems = bundleItems;
    }

    /**
     * Returns the live list, so a caller that mutates it changes this item's options directly.
     */
    public ArrayList<OptionsMenu> getOptions() {
        return options;
    }

    /**
     * Unless the argument is the current list itself, the current list is emptied in place before
     * anything is assigned. Any reference obtained earlier from getOptions is therefore emptied
     * too. A null argument leaves the field as that emptied list.
     */
    public void setOptions(ArrayList<OptionsMenu> options) {
        // The identity check stops a caller that passes back the list from getOptions from having
        // that list cleared and then stored empty.
        if (options != this.options)
            this.options.clear();
        if (options != null)
            this.options = options;
    }


    /**
     * Sets the enabled state of a single option by id, passing the focusable argument to
     * OptionsMenu.setEnable; if no option matches, nothing changes.
     */
    public void setEnableOption(String idOption, boolean focusable)
    {
        if (!options.isEmpty())
        {
            for (OptionsMenu option: options) {
                // Matching ignores case, so an idOption of "abc" matches "ABC". Because of the
                // return, only the first matching option is changed.
                if(option.getIdOption().equalsIgnoreCase(idOption)){
                    option.setEnable(focusable);
                    return;
                }
            }
        }
    }


    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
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

    public boolean isGRConversionEligible() {
        return isGRConversionEligible;
    }

    public void setGRConversionEligible(boolean GRConversionEligible) {
        isGRConversionEligible = GRConversionEligible;
    }

    public String getPromoItemId() {
        return promoItemId;
    }

    public void setPromoItemId(String promoItemId) {
        this.promoItemId = promoItemId;
    }



    public void setIsGRConversionMessage(String isGRConversionMessage) {
        this.isGRConversionMessage = isGRConversionMessage;
    }

    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    public void setProductRatingCount(Integer productRatingCount) {
        this.productRatingCount = productRatingCount;
    }

    public GiftWrapOptions getGiftWrapOptions() {
        return giftWrapOptions;
    }

    public void setGiftWrapOptions (GiftWrapOptions giftWrapOptions) {
        this.giftWrapOptions = giftWrapOptions;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    /**
     * Stores the number and derives typeProduct from it, so any earlier setTypeProduct value is
     * replaced.
     */
    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
        // An empty number gives "TUS PRODUCTOS" and any other gives "MESA DE REGALOS". A null
        // number is stored and then throws NullPointerException at isEmpty, before typeProduct
        // changes.
        this.typeProduct = (eventNumber.isEmpty() ? "TUS PRODUCTOS":"MESA DE REGALOS");
    }

    public String getCelebratedName() {
        return celebratedName;
    }

    public void setCelebratedName(String celebratedName) {
        this.celebratedName = celebratedName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventGiftMessage() {
        return eventGiftMessage;
    }

    public void setEventGiftMessage(String eventGiftMessage) {
        this.eventGiftMessage = eventGiftMessage;
    }

    public String getTypeProduct() {
        return typeProduct;
    }

    public void setTypeProduct(String typeProduct) {
        this.typeProduct = typeProduct;
    }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBrandName(String brandName) {
        this.brandName=brandName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setTimeToDeliver(String timeToDeliver) {
        this.timeToDeliver=timeToDeliver;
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

    public void setDeliveryType(String deliveryType) {
        this.deliveryType=deliveryType;
    }
    /**
     * estimatedDeliveryDate is kept apart from edd and spanishEDD; each has its own setter and
     * none is derived from another.
     */
    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }
    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {this.estimatedDeliveryDate=estimatedDeliveryDate;}
    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod=deliveryMethod;
    }

    public String getQuantityTemp() {
        return quantityTemp;
    }

    public void setQuantityTemp(String quantityTemp) {
        this.quantityTemp = quantityTemp;
    }

    public boolean isSpecialPromotion() {
        return isSpecialPromotion;
    }

    public void setSpecialPromotion(boolean specialPromotion) {
        isSpecialPromotion = specialPromotion;
    }

    public boolean isRegaloGift() {
        return isRegaloGift;
    }

    public void setRegaloGift(boolean regaloGift) {
        isRegaloGift = regaloGift;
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

    public String getIsNotValidForSodexoPayment() {
        return isNotValidForSodexoPayment;
    }

    public void setIsNotValidForSodexoPayment(String isNotValidForSodexoPayment) {
        this.isNotValidForSodexoPayment = isNotValidForSodexoPayment;
    }

    /**
     * Reports whether the raw, uncapitalized promoDescription names an installment-style
     * promotion.
     */
    public boolean isFixedPayments() {
        if (promoDescription != null) {
            // Lowercasing makes the match case-insensitive, so "3 Pagos Fijos" and "MINIPAGOS"
            // both count; any one of the three substrings is enough.
            return promoDescription.toLowerCase().contains("pagos fijos")
                    || promoDescription.toLowerCase().contains("quincenalidades")
                    || promoDescription.toLowerCase().contains("minipagos");
        }
        // A null description is never treated as a fixed-payment promotion.
        return  false;
    }

    public String getNotValidPaymentForMKPItem() {
        return notValidPaymentForMKPItem;
    }

    public void setNotValidPaymentForMKPItem(String notValidPaymentForMKPItem) {
        this.notValidPaymentForMKPItem = notValidPaymentForMKPItem;
    }

    /**
     * isInternationalProduct, isRegaloFlag and isRegaloGift are independent flags; no setter in
     * this class derives one from another.
     */
    public boolean isInternationalProduct() {
        return isInternationalProduct;
    }

    public void setInternationalProduct(boolean isInternationalProduct) {
        this.isInternationalProduct = isInternationalProduct;
    }

    public boolean isRegaloFlag() {
        return isRegaloFlag;
    }

    public void setRegaloFlag(boolean isRegaloFlag) {
        this.isRegaloFlag = isRegaloFlag;
    }
}
