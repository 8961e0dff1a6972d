package mx.com.zaltavan.shoppingapp.checkout.step0.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BasicInformation;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftMessageOptions;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftRibbonsCatalog;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftWrapOptions;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.RelatedProduct;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.ProductsItem;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.Promotion;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.atgadapterclient.params.checkout.express.StartCheckoutExpressParams;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;
import mx.com.zaltavan.shoppingapp.checkout.model.GroupEvent;

/**
 * One row of the shopping bag list: a product (with its variants, prices, delivery date, gift
 * registry and gift wrapping data and menu options) or a section header. Variant fields carry their
 * label ("Color: Rojo"); modelWithoutLabels holds the bare values. The service DTOs it keeps
 * (basic information, gift and wrapping options, delivery item, related products, promotion) are
 * not parcelled.
 */
public class ProductsShipmentModel implements Parcelable {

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

    /**
     * Express checkout of this one bag row: its product, sku, type, quantity and seller.
     */
    public static StartCheckoutExpressParams toExpressCheckoutParams(ProductsShipmentModel model) {
        return expressCheckoutParams(model.getProductId(), model.getCatalogRefId(), model.getProductType(),
                Integer.parseInt(model.getQuantity()), model.getModelWithoutLabels().getSellerId(), model.getModelWithoutLabels().getOfferId());
    }

    /**
     * Express checkout of one saved-for-later product.
     */
    public static StartCheckoutExpressParams toExpressCheckoutParams(SavedProductModel model) {
        return expressCheckoutParams(model.getProductId(), model.getCatalogRefId(), model.getProductType(),
                model.getQuantity() != null ? model.getQuantity() : 1, model.getSellerId(), model.getOfferId());
    }

    private static StartCheckoutExpressParams expressCheckoutParams(String productId, String catalogRefId, String productType,
                                                                    int quantity, String sellerId, String offerId) {
        CollectionProduct product = new CollectionProduct();
        product.setProductId(productId);
        product.setCatalogRefIds(catalogRefId);
        product.setSku(catalogRefId);
        product.setProductType(productType);
        product.setQuantity(quantity);
        product.setSellerId(sellerId);
        product.setOfferId(offerId);
        AddCollectionItemsParams params = new AddCollectionItemsParams();
        params.setCollectionProducts(Collections.singletonList(product));
        return StartCheckoutExpressParams.fromCollectionParams(params);
    }

    public ProductsShipmentModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commerceItemId);
        dest.writeString(productId);
        dest.writeString(productType);
        dest.writeString(catalogRefId);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(title);
        dest.writeString(productDisplayName);
        dest.writeString(sku);
        dest.writeString(productsSku);
        dest.writeString(productsMjs);
        dest.writeString(quantity);
        dest.writeString(quantityTemp);
        dest.writeString(urlImage);
        dest.writeString(fistPrice);
        dest.writeString(secondPrice);
        dest.writeValue(price);
        dest.writeFloat(averageRating);
        dest.writeString(color);
        dest.writeString(dimension);
        dest.writeString(size);
        dest.writeString(texture);
        dest.writeString(materials);
        dest.writeString(plataform);
        dest.writeString(edition);
        dest.writeString(format);
        dest.writeString(license);
        dest.writeString(validity);
        dest.writeString(language);
        dest.writeByte(existsColor ? (byte) 1 : (byte) 0);
        dest.writeByte(existsDimension ? (byte) 1 : (byte) 0);
        dest.writeByte(existsSize ? (byte) 1 : (byte) 0);
        dest.writeByte(existsTexture ? (byte) 1 : (byte) 0);
        dest.writeByte(existsMaterials ? (byte) 1 : (byte) 0);
        dest.writeByte(existsPlataform ? (byte) 1 : (byte) 0);
        dest.writeByte(existsEdition ? (byte) 1 : (byte) 0);
        dest.writeByte(existsFormat ? (byte) 1 : (byte) 0);
        dest.writeByte(existsLicense ? (byte) 1 : (byte) 0);
        dest.writeByte(existsValidity ? (byte) 1 : (byte) 0);
        dest.writeByte(existsLanguage ? (byte) 1 : (byte) 0);
        dest.writeByte(existsFistPrice ? (byte) 1 : (byte) 0);
        dest.writeByte(existsSecondPrice ? (byte) 1 : (byte) 0);
        dest.writeByte(existsEdd ? (byte) 1 : (byte) 0);
        dest.writeByte(existsEvent ? (byte) 1 : (byte) 0);
        dest.writeByte(existsMKP ? (byte) 1 : (byte) 0);
        dest.writeByte(existsGiftMessageOptions ? (byte) 1 : (byte) 0);
        dest.writeByte(existsMsgGiftWrap ? (byte) 1 : (byte) 0);
        dest.writeString(estimatedDeliveryDate);
        dest.writeString(leadTimeToShip);
        dest.writeString(inventoryLegendMessage);
        dest.writeString(marketPlaceMessage);
        dest.writeString(sellerId);
        dest.writeValue(salePrice);
        dest.writeString(giftProductType);
        dest.writeString(giftSku);
        dest.writeString(parentGWPProduct);
        dest.writeString(offerId);
        dest.writeString(sellerOperatorId);
        dest.writeString(sellerName);
        dest.writeString(sellerSkuId);
        dest.writeString(digitalWallet);
        dest.writeString(digitalWalletToolTip);
        dest.writeString(event);
        dest.writeString(eventName);
        dest.writeString(eventType);
        dest.writeString(eventDate);
        dest.writeString(eventRecipientIndex);
        dest.writeString(celebrated);
        dest.writeString(celebrity1Name);
        dest.writeString(ownerName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(postalCode);
        dest.writeString(telephoneNumber);
        dest.writeString(deliveryMode);
        dest.writeString(giftRegistryEventNumber);
        dest.writeString(giftRegistryItemName);
        dest.writeString(giftTableMsg);
        dest.writeString(msgGiftWrap);
        dest.writeString(sizeMsgGiftWrap);
        dest.writeString(promotionalGiftMessage);
        dest.writeString(promotionalGiftItemMessage);
        dest.writeString(promotionalParentSkuId);
        dest.writeString(shippingGroupId);
        dest.writeByte(available ? (byte) 1 : (byte) 0);
        dest.writeByte(digital ? (byte) 1 : (byte) 0);
        dest.writeByte(hybrid ? (byte) 1 : (byte) 0);
        dest.writeByte(header ? (byte) 1 : (byte) 0);
        dest.writeByte(giftTable ? (byte) 1 : (byte) 0);
        dest.writeByte(gift ? (byte) 1 : (byte) 0);
        dest.writeByte(logged ? (byte) 1 : (byte) 0);
        dest.writeByte(lastPieces ? (byte) 1 : (byte) 0);
        dest.writeByte(expressDelivery ? (byte) 1 : (byte) 0);
        dest.writeByte(internationalProduct ? (byte) 1 : (byte) 0);
        dest.writeByte(eligibleForMsiPmr ? (byte) 1 : (byte) 0);
        dest.writeByte(eligibleForRegaloPmr ? (byte) 1 : (byte) 0);
        dest.writeByte(GRConversionEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(isSaved ? (byte) 1 : (byte) 0);
        dest.writeByte(ultimateElement ? (byte) 1 : (byte) 0);
        dest.writeSerializable(groupEvent);
        dest.writeStringList(giftWrapAvailableCatalog);
        dest.writeTypedList(options);
        dest.writeParcelable(modelWithoutLabels, flags);
    }

    @SuppressWarnings("unchecked")
    protected ProductsShipmentModel(Parcel in) {
        commerceItemId = in.readString();
        productId = in.readString();
        productType = in.readString();
        catalogRefId = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        title = in.readString();
        productDisplayName = in.readString();
        sku = in.readString();
        productsSku = in.readString();
        productsMjs = in.readString();
        quantity = in.readString();
        quantityTemp = in.readString();
        urlImage = in.readString();
        fistPrice = in.readString();
        secondPrice = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
        averageRating = in.readFloat();
        color = in.readString();
        dimension = in.readString();
        size = in.readString();
        texture = in.readString();
        materials = in.readString();
        plataform = in.readString();
        edition = in.readString();
        format = in.readString();
        license = in.readString();
        validity = in.readString();
        language = in.readString();
        existsColor = in.readByte() != 0;
        existsDimension = in.readByte() != 0;
        existsSize = in.readByte() != 0;
        existsTexture = in.readByte() != 0;
        existsMaterials = in.readByte() != 0;
        existsPlataform = in.readByte() != 0;
        existsEdition = in.readByte() != 0;
        existsFormat = in.readByte() != 0;
        existsLicense = in.readByte() != 0;
        existsValidity = in.readByte() != 0;
        existsLanguage = in.readByte() != 0;
        existsFistPrice = in.readByte() != 0;
        existsSecondPrice = in.readByte() != 0;
        existsEdd = in.readByte() != 0;
        existsEvent = in.readByte() != 0;
        existsMKP = in.readByte() != 0;
        existsGiftMessageOptions = in.readByte() != 0;
        existsMsgGiftWrap = in.readByte() != 0;
        estimatedDeliveryDate = in.readString();
        leadTimeToShip = in.readString();
        inventoryLegendMessage = in.readString();
        marketPlaceMessage = in.readString();
        sellerId = in.readString();
        salePrice = (Double) in.readValue(Double.class.getClassLoader());
        giftProductType = in.readString();
        giftSku = in.readString();
        parentGWPProduct = in.readString();
        offerId = in.readString();
        sellerOperatorId = in.readString();
        sellerName = in.readString();
        sellerSkuId = in.readString();
        digitalWallet = in.readString();
        digitalWalletToolTip = in.readString();
        event = in.readString();
        eventName = in.readString();
        eventType = in.readString();
        eventDate = in.readString();
        eventRecipientIndex = in.readString();
        celebrated = in.readString();
        celebrity1Name = in.readString();
        ownerName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        postalCode = in.readString();
        telephoneNumber = in.readString();
        deliveryMode = in.readString();
        giftRegistryEventNumber = in.readString();
        giftRegistryItemName = in.readString();
        giftTableMsg = in.readString();
        msgGiftWrap = in.readString();
        sizeMsgGiftWrap = in.readString();
        promotionalGiftMessage = in.readString();
        promotionalGiftItemMessage = in.readString();
        promotionalParentSkuId = in.readString();
        shippingGroupId = in.readString();
        available = in.readByte() != 0;
        digital = in.readByte() != 0;
        hybrid = in.readByte() != 0;
        header = in.readByte() != 0;
        giftTable = in.readByte() != 0;
        gift = in.readByte() != 0;
        logged = in.readByte() != 0;
        lastPieces = in.readByte() != 0;
        expressDelivery = in.readByte() != 0;
        internationalProduct = in.readByte() != 0;
        eligibleForMsiPmr = in.readByte() != 0;
        eligibleForRegaloPmr = in.readByte() != 0;
        GRConversionEligible = in.readByte() != 0;
        isSaved = in.readByte() != 0;
        ultimateElement = in.readByte() != 0;
        groupEvent = (HashMap<String, GroupEvent>) in.readSerializable();
        giftWrapAvailableCatalog = in.createStringArrayList();
        options = in.createTypedArrayList(OptionsMenu.CREATOR);
        modelWithoutLabels = in.readParcelable(ProductsShipmentModel.class.getClassLoader());
    }

    public static final Creator<ProductsShipmentModel> CREATOR = new Creator<ProductsShipmentModel>() {
        @Override
        public ProductsShipmentModel createFromParcel(Parcel source) {
            return new ProductsShipmentModel(source);
        }

        @Override
        public ProductsShipmentModel[] newArray(int size) {
            return new ProductsShipmentModel[size];
        }
    };
}
