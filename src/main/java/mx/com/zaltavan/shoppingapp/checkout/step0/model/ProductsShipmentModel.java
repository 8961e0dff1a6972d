package mx.com.zaltavan.shoppingapp.checkout.step0.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BasicInformation;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftMessageOptions;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftRibbonsCatalog;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftWrapOptions;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.RelatedProduct;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.ProductsItem;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.Promotion;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;
import mx.com.zaltavan.shoppingapp.checkout.model.GroupEvent;

/**
 * One row of the shopping bag list: a product (with its variants, prices, delivery date, gift
 * registry and gift wrapping data and menu options) or a section header. Variant fields carry their
 * label ("Color: Rojo"); modelWithoutLabels holds the bare values.
 */
public class ProductsShipmentModel {

    private String commerceItemId;
    private String productId;
    private String productType;
    private String catalogRefId;
    private String categoryId;
    private String categoryName;
    private String title;
    private String productDisplayName;
    private String sku;
    private String productsSku;
    private String productsMjs;
    private String quantity;
    private String quantityTemp;
    private String urlImage;
    private String fistPrice;
    private String secondPrice;
    private Double price;
    private float averageRating;
    private String color;
    private String dimension;
    private String size;
    private String texture;
    private String materials;
    private String plataform;
    private String edition;
    private String format;
    private String license;
    private String validity;
    private String language;
    private boolean existsColor;
    private boolean existsDimension;
    private boolean existsSize;
    private boolean existsTexture;
    private boolean existsMaterials;
    private boolean existsPlataform;
    private boolean existsEdition;
    private boolean existsFormat;
    private boolean existsLicense;
    private boolean existsValidity;
    private boolean existsLanguage;
    private boolean existsFistPrice;
    private boolean existsSecondPrice;
    private boolean existsEdd;
    private boolean existsEvent;
    private boolean existsMKP;
    private boolean existsGiftMessageOptions;
    private boolean existsMsgGiftWrap;
    private String estimatedDeliveryDate;
    private String leadTimeToShip;
    private String inventoryLegendMessage;
    private String marketPlaceMessage;
    private String sellerId;
    private Double salePrice;
    private String giftProductType;
    private String giftSku;
    private String parentGWPProduct;
    private String offerId;
    private String sellerOperatorId;
    private String sellerName;
    private String sellerSkuId;
    private String digitalWallet;
    private String digitalWalletToolTip;
    private String event;
    private String eventName;
    private String eventType;
    private String eventDate;
    private String eventRecipientIndex;
    private String celebrated;
    private String celebrity1Name;
    private String ownerName;
    private String firstName;
    private String lastName;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String country;
    private String postalCode;
    private String telephoneNumber;
    private String deliveryMode;
    private String giftRegistryEventNumber;
    private String giftRegistryItemName;
    private String giftTableMsg;
    private String msgGiftWrap;
    private String sizeMsgGiftWrap;
    private String promotionalGiftMessage;
    private String promotionalGiftItemMessage;
    private String promotionalParentSkuId;
    private String shippingGroupId;
    private boolean available;
    private boolean digital;
    private boolean hybrid;
    private boolean header;
    private boolean giftTable;
    private boolean gift;
    private boolean logged;
    private boolean lastPieces;
    private boolean expressDelivery;
    private boolean internationalProduct;
    private boolean eligibleForMsiPmr;
    private boolean eligibleForRegaloPmr;
    private boolean GRConversionEligible;
    private boolean isSaved;
    private boolean ultimateElement;
    private BasicInformation basicInformation;
    private GiftMessageOptions giftMessageOptions;
    private GiftWrapOptions giftWrapOptions;
    private List<GiftRibbonsCatalog> giftRibbonsCatalogs;
    private List<String> giftWrapAvailableCatalog;
    private HashMap<String, GroupEvent> groupEvent;
    private ArrayList<OptionsMenu> options;
    private ProductsItem productsItem;
    private List<RelatedProduct> relatedProducts;
    private Promotion promotion;
    private ProductsShipmentModel modelWithoutLabels;

    public String getCommerceItemId() {
        return commerceItemId;
    }

    public void setCommerceItemId(String commerceItemId) {
        this.commerceItemId = commerceItemId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCatalogRefId() {
        return catalogRefId;
    }

    public void setCatalogRefId(String catalogRefId) {
        this.catalogRefId = catalogRefId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductsSku() {
        return productsSku;
    }

    public void setProductsSku(String productsSku) {
        this.productsSku = productsSku;
    }

    public void setProductsMjs(String productsMjs) {
        this.productsMjs = productsMjs;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantityTemp() {
        return quantityTemp;
    }

    public void setQuantityTemp(String quantityTemp) {
        this.quantityTemp = quantityTemp;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getFistPrice() {
        return fistPrice;
    }

    public void setFistPrice(String fistPrice) {
        this.fistPrice = fistPrice;
    }

    public String getSecondPrice() {
        return secondPrice;
    }

    public void setSecondPrice(String secondPrice) {
        this.secondPrice = secondPrice;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getPlataform() {
        return plataform;
    }

    public void setPlataform(String plataform) {
        this.plataform = plataform;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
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

    public void setExistsColor(boolean existsColor) {
        this.existsColor = existsColor;
    }

    public void setExistsDimension(boolean existsDimension) {
        this.existsDimension = existsDimension;
    }

    public void setExistsSize(boolean existsSize) {
        this.existsSize = existsSize;
    }

    public void setExistsTexture(boolean existsTexture) {
        this.existsTexture = existsTexture;
    }

    public void setExistsMaterials(boolean existsMaterials) {
        this.existsMaterials = existsMaterials;
    }

    public void setExistsPlataform(boolean existsPlataform) {
        this.existsPlataform = existsPlataform;
    }

    public void setExistsEdition(boolean existsEdition) {
        this.existsEdition = existsEdition;
    }

    public void setExistsFormat(boolean existsFormat) {
        this.existsFormat = existsFormat;
    }

    public void setExistsLicense(boolean existsLicense) {
        this.existsLicense = existsLicense;
    }

    public void setExistsValidity(boolean existsValidity) {
        this.existsValidity = existsValidity;
    }

    public void setExistsLanguage(boolean existsLanguage) {
        this.existsLanguage = existsLanguage;
    }

    public boolean isExistsFistPrice() {
        return existsFistPrice;
    }

    public void setExistsFistPrice(boolean existsFistPrice) {
        this.existsFistPrice = existsFistPrice;
    }

    public boolean isExistsSecondPrice() {
        return existsSecondPrice;
    }

    public void setExistsSecondPrice(boolean existsSecondPrice) {
        this.existsSecondPrice = existsSecondPrice;
    }

    public boolean isExistsEdd() {
        return existsEdd;
    }

    public void setExistsEdd(boolean existsEdd) {
        this.existsEdd = existsEdd;
    }

    public boolean isExistsEvent() {
        return existsEvent;
    }

    public void setExistsEvent(boolean existsEvent) {
        this.existsEvent = existsEvent;
    }

    public boolean isExistsMKP() {
        return existsMKP;
    }

    public void setExistsMKP(boolean existsMKP) {
        this.existsMKP = existsMKP;
    }

    public boolean isExistsGiftMessageOptions() {
        return existsGiftMessageOptions;
    }

    public void setExistsGiftMessageOptions(boolean existsGiftMessageOptions) {
        this.existsGiftMessageOptions = existsGiftMessageOptions;
    }

    public boolean isExistsMsgGiftWrap() {
        return existsMsgGiftWrap;
    }

    public void setExistsMsgGiftWrap(boolean existsMsgGiftWrap) {
        this.existsMsgGiftWrap = existsMsgGiftWrap;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public String getLeadTimeToShip() {
        return leadTimeToShip;
    }

    public void setLeadTimeToShip(String leadTimeToShip) {
        this.leadTimeToShip = leadTimeToShip;
    }

    public String getInventoryLegendMessage() {
        return inventoryLegendMessage;
    }

    public void setInventoryLegendMessage(String inventoryLegendMessage) {
        this.inventoryLegendMessage = inventoryLegendMessage;
    }

    public String getMarketPlaceMessage() {
        return marketPlaceMessage;
    }

    public void setMarketPlaceMessage(String marketPlaceMessage) {
        this.marketPlaceMessage = marketPlaceMessage;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public void setGiftProductType(String giftProductType) {
        this.giftProductType = giftProductType;
    }

    public void setGiftSku(String giftSku) {
        this.giftSku = giftSku;
    }

    public void setParentGWPProduct(String parentGWPProduct) {
        this.parentGWPProduct = parentGWPProduct;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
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

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventRecipientIndex(String eventRecipientIndex) {
        this.eventRecipientIndex = eventRecipientIndex;
    }

    public String getCelebrated() {
        return celebrated;
    }

    public void setCelebrated(String celebrated) {
        this.celebrated = celebrated;
    }

    public void setCelebrity1Name(String celebrity1Name) {
        this.celebrity1Name = celebrity1Name;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getGiftRegistryEventNumber() {
        return giftRegistryEventNumber;
    }

    public void setGiftRegistryEventNumber(String giftRegistryEventNumber) {
        this.giftRegistryEventNumber = giftRegistryEventNumber;
    }

    public void setGiftRegistryItemName(String giftRegistryItemName) {
        this.giftRegistryItemName = giftRegistryItemName;
    }

    public String getGiftTableMsg() {
        return giftTableMsg;
    }

    public void setGiftTableMsg(String giftTableMsg) {
        this.giftTableMsg = giftTableMsg;
    }

    public String getMsgGiftWrap() {
        return msgGiftWrap;
    }

    public void setMsgGiftWrap(String msgGiftWrap) {
        this.msgGiftWrap = msgGiftWrap;
    }

    public String getSizeMsgGiftWrap() {
        return sizeMsgGiftWrap;
    }

    public void setSizeMsgGiftWrap(String sizeMsgGiftWrap) {
        this.sizeMsgGiftWrap = sizeMsgGiftWrap;
    }

    public String getPromotionalGiftMessage() {
        return promotionalGiftMessage;
    }

    public void setPromotionalGiftMessage(String promotionalGiftMessage) {
        this.promotionalGiftMessage = promotionalGiftMessage;
    }

    public String getPromotionalGiftItemMessage() {
        return promotionalGiftItemMessage;
    }

    public void setPromotionalGiftItemMessage(String promotionalGiftItemMessage) {
        this.promotionalGiftItemMessage = promotionalGiftItemMessage;
    }

    public String getPromotionalParentSkuId() {
        return promotionalParentSkuId;
    }

    public void setPromotionalParentSkuId(String promotionalParentSkuId) {
        this.promotionalParentSkuId = promotionalParentSkuId;
    }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isDigital() {
        return digital;
    }

    public void setDigital(boolean digital) {
        this.digital = digital;
    }

    public boolean isHybrid() {
        return hybrid;
    }

    public void setHybrid(boolean hybrid) {
        this.hybrid = hybrid;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setGiftTable(boolean giftTable) {
        this.giftTable = giftTable;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public boolean isLogged() {
        return logged;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public boolean isLastPieces() {
        return lastPieces;
    }

    public void setLastPieces(boolean lastPieces) {
        this.lastPieces = lastPieces;
    }

    public boolean isExpressDelivery() {
        return expressDelivery;
    }

    public void setExpressDelivery(boolean expressDelivery) {
        this.expressDelivery = expressDelivery;
    }

    public boolean isInternationalProduct() {
        return internationalProduct;
    }

    public void setInternationalProduct(boolean internationalProduct) {
        this.internationalProduct = internationalProduct;
    }

    public boolean isEligibleForMsiPmr() {
        return eligibleForMsiPmr;
    }

    public void setEligibleForMsiPmr(boolean eligibleForMsiPmr) {
        this.eligibleForMsiPmr = eligibleForMsiPmr;
    }

    public boolean isEligibleForRegaloPmr() {
        return eligibleForRegaloPmr;
    }

    public void setEligibleForRegaloPmr(boolean eligibleForRegaloPmr) {
        this.eligibleForRegaloPmr = eligibleForRegaloPmr;
    }

    public boolean isGRConversionEligible() {
        return GRConversionEligible;
    }

    public void setGRConversionEligible(boolean GRConversionEligible) {
        this.GRConversionEligible = GRConversionEligible;
    }

    public boolean getUltimateElement() {
        return ultimateElement;
    }

    public void setUltimateElement(boolean ultimateElement) {
        this.ultimateElement = ultimateElement;
    }

    public void setBasicInformation(BasicInformation basicInformation) {
        this.basicInformation = basicInformation;
    }

    public GiftMessageOptions getGiftMessageOptions() {
        return giftMessageOptions;
    }

    public void setGiftMessageOptions(GiftMessageOptions giftMessageOptions) {
        this.giftMessageOptions = giftMessageOptions;
    }

    public GiftWrapOptions getGiftWrapOptions() {
        return giftWrapOptions;
    }

    public void setGiftWrapOptions(GiftWrapOptions giftWrapOptions) {
        this.giftWrapOptions = giftWrapOptions;
    }

    public List<GiftRibbonsCatalog> getGiftRibbonsCatalogs() {
        return giftRibbonsCatalogs;
    }

    public void setGiftRibbonsCatalogs(List<GiftRibbonsCatalog> giftRibbonsCatalogs) {
        this.giftRibbonsCatalogs = giftRibbonsCatalogs;
    }

    public List<String> getGiftWrapAvailableCatalog() {
        return giftWrapAvailableCatalog;
    }

    public void setGiftWrapAvailableCatalog(List<String> giftWrapAvailableCatalog) {
        this.giftWrapAvailableCatalog = giftWrapAvailableCatalog;
    }

    public HashMap<String, GroupEvent> getGroupEvent() {
        return groupEvent;
    }

    public void setGroupEvent(HashMap<String, GroupEvent> groupEvent) {
        this.groupEvent = groupEvent;
    }

    public ArrayList<OptionsMenu> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionsMenu> options) {
        this.options = options;
    }

    public ProductsItem getProductsItem() {
        return productsItem;
    }

    public void setProductsItem(ProductsItem productsItem) {
        this.productsItem = productsItem;
    }

    public List<RelatedProduct> getRelatedProducts() {
        return relatedProducts;
    }

    public void setRelatedProducts(List<RelatedProduct> relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public ProductsShipmentModel getModelWithoutLabels() {
        return modelWithoutLabels;
    }

    public void setModelWithoutLabels(ProductsShipmentModel modelWithoutLabels) {
        this.modelWithoutLabels = modelWithoutLabels;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setIsSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    /**
     * The event number the row was built with (see setEvent).
     */
    public String getEventNumber() {
        return event;
    }

    /**
     * Enables or disables the menu option with this id; unknown ids change nothing.
     */
    public void setEnableOption(String idOption, boolean enable) {
        if (options == null) return;
        for (OptionsMenu option : options) {
            if (option.getIdOption().equalsIgnoreCase(idOption)) option.setEnable(enable);
        }
    }
}
