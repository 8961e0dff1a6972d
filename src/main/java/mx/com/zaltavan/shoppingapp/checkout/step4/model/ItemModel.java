/*
 * Carries one checkout line item for the fourth step: names, prices, delivery estimate, gift
 * options, digital and presale flags, alert data and an optional list of bundle parts. It is a
 * mutable bean filled through setters and read through getters, with no validation on any value.
 * Two methods hold logic: hasBundle treats a null and an empty bundle list alike, and
 * getEstimatedDeliveryDate fills a placeholder on every read without changing what is stored.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.model;

import android.text.TextUtils;

import java.util.List;

public class ItemModel {

    private String displayName;
    private String shoppingType;
    private String itemType;
    private String imageUrl;
    private String displayStrikeOutPrice;
    private String productId;
    private String sku;
    /**
     * Boxed Double, so null stands for no price set; callers must check for null before doing
     * arithmetic with it.
     */
    private Double salePrice;
    private String clothingSize;
    private String dimension;
    private String clothingColor;
    /**
     * Boxed like salePrice, so it can also be null.
     */
    private Double listPrice;
    /**
     * Kept as a String, unlike the two Double prices above.
     */
    private String finalDiscountedUnitPrice;
    /**
     * Stored as text, so a caller that needs a number has to parse it, and a non-numeric value
     * will fail that parse.
     */
    private String quantity;
    private String promoDescription;
    /**
     * Capitalised name; it is written by setDiscount and printed by toString under that same name.
     */
    private String Discount;
    private String total;
    /**
     * May contain a {0} placeholder that getEstimatedDeliveryDate fills when read.
     */
    private String estimatedDeliveryDate;
    private String estimatedDeliveryDateError;
    private String estimatedDeliveryDateDisclaimer;
    /**
     * Independent of isPurchaseWithGiftSelected; setting either flag leaves the other untouched.
     */
    private boolean isPurchaseWithGift;
    private boolean isPurchaseWithGiftSelected;
    private String giftWrapType;
    private String giftWrapColor;
    private String giftWrapMessage;
    private String purchaseWithGiftMessage;
    private String mobilePhone;
    private String giftMessage;
    /**
     * Null or empty both mean no bundle; see hasBundle.
     */
    private List<BundleItemModel> bundleItemModelList;
    /**
     * The is prefix sits on the field, so the bean accessors are setDigital and isDigital.
     */
    private boolean isDigital;
    /**
     * alert, typeAlert and alertText are set separately; no method here ties one to the others.
     */
    private boolean alert;
    /**
     * Paired in use with messagePresale only by the callers that set both.
     */
    private boolean presale;
    private int typeAlert;
    private String alertText;
    private String correo;
    private String message;
    private String messagePresale;
    private String code;
    private String platform;
    private String edition;
    private String format;
    private String validity;
    private String license;
    private String language;
    private String sellerBy;
    private boolean packageApplied;
    private String errorMessage;
    private String paymentMessage;
    private String texture;
    private String material;
    private String dwBonusMsg;
    private String brand;
    private String deliveryPriority;
    /**
     * The explicit false equals the default for a boolean field; only setInternationalProduct
     * changes it.
     */
    private boolean isInternationalProduct = false;

    /**
     * True only for a non-null list with at least one entry; the entries are not inspected, so a
     * list holding a single null still counts.
     */
    public boolean hasBundle() {
        return bundleItemModelList != null && bundleItemModelList.size() > 0;
    }

    /**
     * Prints most fields; packageApplied, errorMessage, paymentMessage, dwBonusMsg, brand,
     * deliveryPriority and isInternationalProduct are not included.
     */
    @Override
    public String toString() {
        return "ItemModel{" +
                "displayName='" + displayName + '\'' +
                ", shoppingType='" + shoppingType + '\'' +
                ", itemType='" + itemType + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", displayStrikeOutPrice='" + displayStrikeOutPrice + '\'' +
                ", productId='" + productId + '\'' +
                ", sku='" + sku + '\'' +
                ", salePrice=" + salePrice +
                ", clothingSize='" + clothingSize + '\'' +
                ", dimension='" + dimension + '\'' +
                ", clothingColor='" + clothingColor + '\'' +
                ", listPrice=" + listPrice +
                ", finalDiscountedUnitPrice='" + finalDiscountedUnitPrice + '\'' +
                ", quantity='" + quantity + '\'' +
                ", promoDescription='" + promoDescription + '\'' +
                ", Discount='" + Discount + '\'' +
                ", total='" + total + '\'' +
                ", estimatedDeliveryDate='" + estimatedDeliveryDate + '\'' +
                ", estimatedDeliveryDateError='" + estimatedDeliveryDateError + '\'' +
                ", estimatedDeliveryDateDisclaimer='" + estimatedDeliveryDateDisclaimer + '\'' +
                ", isPurchaseWithGift=" + isPurchaseWithGift +
                ", isPurchaseWithGiftSelected=" + isPurchaseWithGiftSelected +
                ", giftWrapType='" + giftWrapType + '\'' +
                ", giftWrapColor='" + giftWrapColor + '\'' +
                ", giftWrapMessage='" + giftWrapMessage + '\'' +
                ", purchaseWithGiftMessage='" + purchaseWithGiftMessage + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", giftMessage='" + giftMessage + '\'' +
                ", bundleItemModelList=" + bundleItemModelList +
                ", isDigital=" + isDigital +
                ", alert=" + alert +
                ", presale=" + presale +
                ", typeAlert=" + typeAlert +
                ", alertText='" + alertText + '\'' +
                ", correo='" + correo + '\'' +
                ", message='" + message + '\'' +
                ", messagePresale='" + messagePresale + '\'' +
                ", code='" + code + '\'' +
                ", platform='" + platform + '\'' +
                ", edition='" + edition + '\'' +
                ", format='" + format + '\'' +
                ", validity='" + validity + '\'' +
                ", license='" + license + '\'' +
                ", language='" + language + '\'' +
                ", sellerBy='" + sellerBy + '\'' +
                ", material='" + material + '\'' +
                ", texture='" + texture + '\'' +
                '}';
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setShoppingType(String shoppingType) {
        this.shoppingType = shoppingType;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDisplayStrikeOutPrice(String displayStrikeOutPrice) {
        this.displayStrikeOutPrice = displayStrikeOutPrice;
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

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public void setClothingSize(String clothingSize) {
        this.clothingSize = clothingSize;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public void setClothingColor(String clothingColor) {
        this.clothingColor = clothingColor;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public void setFinalDiscountedUnitPrice(String finalDiscountedUnitPrice) {
        this.finalDiscountedUnitPrice = finalDiscountedUnitPrice;
    }

    /**
     * Returns the raw text, or null if it was never set.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Replaces every "{0}" with the literal 2 on each read, so "arrives in {0} days" reads back as
     * "arrives in 2 days". TextUtils.isEmpty guards null before replace is called, and null or
     * empty values come back unchanged.
     */
    public String getEstimatedDeliveryDate() {
        if (!TextUtils.isEmpty(estimatedDeliveryDate))
            return estimatedDeliveryDate.replace("{0}", "2");
        return estimatedDeliveryDate;
    }

    /**
     * Stores the text as given; filling happens in the getter, so storing a value read back from
     * getEstimatedDeliveryDate keeps the 2 already in place.
     */
    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public String getEstimatedDeliveryDateError() {
        return estimatedDeliveryDateError;
    }

    public void setEstimatedDeliveryDateError(String estimatedDeliveryDateError) {
        this.estimatedDeliveryDateError = estimatedDeliveryDateError;
    }

    public String getEstimatedDeliveryDateDisclaimer() {
        return estimatedDeliveryDateDisclaimer;
    }

    public void setEstimatedDeliveryDateDisclaimer(String estimatedDeliveryDateDisclaimer) {
        this.estimatedDeliveryDateDisclaimer = estimatedDeliveryDateDisclaimer;
    }

    public boolean isPurchaseWithGift() {
        return isPurchaseWithGift;
    }

    /**
     * Writes isPurchaseWithGift only; the selected flag has its own setter.
     */
    public void setPurchaseWithGift(boolean purchaseWithGift) {
        isPurchaseWithGift = purchaseWithGift;
    }

    public void setPurchaseWithGiftSelected(boolean purchaseWithGiftSelected) {
        isPurchaseWithGiftSelected = purchaseWithGiftSelected;
    }

    public void setGiftWrapType(String giftWrapType) {
        this.giftWrapType = giftWrapType;
    }

    public void setGiftWrapColor(String giftWrapColor) {
        this.giftWrapColor = giftWrapColor;
    }

    public void setGiftWrapMessage(String giftWrapMessage) {
        this.giftWrapMessage = giftWrapMessage;
    }

    public void setPurchaseWithGiftMessage(String purchaseWithGiftMessage) {
        this.purchaseWithGiftMessage = purchaseWithGiftMessage;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setGiftMessage(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    /**
     * Returns the stored list itself, or null; call hasBundle before iterating.
     */
    public List<BundleItemModel> getBundleItemModelList() {
        return bundleItemModelList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setBundleItemModelList(List<BundleItemModel> bundleItemModelList) {
        this.bundleItemModelList = bundleItemModelList;
    }

    /**
     * Writes the capitalised Discount field that toString prints.
     */
    public void setDiscount(String discount) {
        Discount = discount;
    }

    public boolean isDigital() {
        return isDigital;
    }

    public void setDigital(boolean digital) {
        isDigital = digital;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public boolean isPresale() {
        return presale;
    }

    public void setPresale(boolean presale) {
        this.presale = presale;
    }

    /**
     * Defaults to 0 until set; nothing here restricts its range.
     */
    public int getTypeAlert() {
        return typeAlert;
    }

    public void setTypeAlert(int typeAlert) {
        this.typeAlert = typeAlert;
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessagePresale() {
        return messagePresale;
    }

    public void setMessagePresale(String messagePresale) {
        this.messagePresale = messagePresale;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSellerBy() {
        return sellerBy;
    }

    public void setSellerBy(String sellerBy) {
        this.sellerBy = sellerBy;
    }

    /**
     * Defaults to false until setPackageApplied is called.
     */
    public boolean isPackageApplied() {
        return packageApplied;
    }

    public void setPackageApplied(boolean packageApplied) {
        this.packageApplied = packageApplied;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }

    public void setPaymentMessage(String paymentMessage) {
        this.paymentMessage = paymentMessage;
    }

    /**
     * Stored as given; toString prints material and texture.
     */
    public void setMaterial(String material) { this.material = material; }

    public void setTexture(String texture) { this.texture = texture; }

    /**
     * Stored as given and not included in toString.
     */
    public void setDwBonusMsg(String dwBonusMsg) {
        this.dwBonusMsg = dwBonusMsg;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Kept as text; no ordering or comparison is applied to it here.
     */
    public String getDeliveryPriority() {
        return deliveryPriority;
    }

    public void setDeliveryPriority(String deliveryPriority) {
        this.deliveryPriority = deliveryPriority;
    }

    public boolean isInternationalProduct() {
        return isInternationalProduct;
    }

    public void setInternationalProduct(boolean internationalProduct) {
        isInternationalProduct = internationalProduct;
    }
}
