package mx.com.zaltavan.atgadapterclient.params.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One product of an AddCollectionItemsParams request (bag, express checkout, gift table).
 */
public class CollectionProduct implements Parcelable {

    @SerializedName("catalogRefIds")
    private String catalogRefIds;
    @SerializedName("color")
    private String color;
    @SerializedName("deliveryPriority")
    private String deliveryPriority;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("eddZipCode")
    private String eddZipCode;
    @SerializedName("edition")
    private String edition;
    @SerializedName("estimatedDeliveryDate")
    private String estimatedDeliveryDate;
    @SerializedName("format")
    private String format;
    @SerializedName("fromBuyNow")
    private Integer fromBuyNow;
    @SerializedName("giftProductId")
    private String giftProductId;
    @SerializedName("giftProductType")
    private String giftProductType;
    @SerializedName("giftSku")
    private String giftSku;
    @SerializedName("isHybrid")
    private boolean hybrid;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("language")
    private String language;
    @SerializedName("license")
    private String license;
    @SerializedName("listPrice")
    private double listPrice;
    @SerializedName("offerId")
    private String offerId;
    @SerializedName("platform")
    private String platform;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productType")
    private String productType;
    @SerializedName("promotionalGiftMessage")
    private String promotionalGiftMessage;
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("salePrice")
    private double salePrice;
    @SerializedName("sellerId")
    private String sellerId;
    @SerializedName("sellerName")
    private String sellerName;
    @SerializedName("sellerOperatorId")
    private String sellerOperatorId;
    @SerializedName("sellerSkuId")
    private String sellerSkuId;
    @SerializedName("shipToAddressName")
    private String shipToAddressName;
    @SerializedName("size")
    private String size;
    @SerializedName("sku")
    private String sku;
    @SerializedName("isSpecialSale")
    private Boolean specialSale;
    @SerializedName("storeNumber")
    private String storeNumber;
    @SerializedName("validity")
    private String validity;
    @SerializedName("zipCode")
    private String zipCode;

    public String getCatalogRefIds() {
        return catalogRefIds;
    }

    public void setCatalogRefIds(String catalogRefIds) {
        this.catalogRefIds = catalogRefIds;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDeliveryPriority() {
        return deliveryPriority;
    }

    public void setDeliveryPriority(String deliveryPriority) {
        this.deliveryPriority = deliveryPriority;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEddZipCode() {
        return eddZipCode;
    }

    public void setEddZipCode(String eddZipCode) {
        this.eddZipCode = eddZipCode;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Integer getFromBuyNow() {
        return fromBuyNow;
    }

    public void setFromBuyNow(Integer fromBuyNow) {
        this.fromBuyNow = fromBuyNow;
    }

    public String getGiftProductId() {
        return giftProductId;
    }

    public void setGiftProductId(String giftProductId) {
        this.giftProductId = giftProductId;
    }

    public String getGiftProductType() {
        return giftProductType;
    }

    public void setGiftProductType(String giftProductType) {
        this.giftProductType = giftProductType;
    }

    public String getGiftSku() {
        return giftSku;
    }

    public void setGiftSku(String giftSku) {
        this.giftSku = giftSku;
    }

    public boolean isHybrid() {
        return hybrid;
    }

    public void setHybrid(boolean hybrid) {
        this.hybrid = hybrid;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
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

    public String getPromotionalGiftMessage() {
        return promotionalGiftMessage;
    }

    public void setPromotionalGiftMessage(String promotionalGiftMessage) {
        this.promotionalGiftMessage = promotionalGiftMessage;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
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

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public String getShipToAddressName() {
        return shipToAddressName;
    }

    public void setShipToAddressName(String shipToAddressName) {
        this.shipToAddressName = shipToAddressName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Boolean getSpecialSale() {
        return specialSale;
    }

    public void setSpecialSale(Boolean specialSale) {
        this.specialSale = specialSale;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public CollectionProduct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catalogRefIds);
        dest.writeString(color);
        dest.writeString(deliveryPriority);
        dest.writeString(displayName);
        dest.writeString(eddZipCode);
        dest.writeString(edition);
        dest.writeString(estimatedDeliveryDate);
        dest.writeString(format);
        dest.writeValue(fromBuyNow);
        dest.writeString(giftProductId);
        dest.writeString(giftProductType);
        dest.writeString(giftSku);
        dest.writeByte(hybrid ? (byte) 1 : (byte) 0);
        dest.writeString(imageURL);
        dest.writeString(language);
        dest.writeString(license);
        dest.writeDouble(listPrice);
        dest.writeString(offerId);
        dest.writeString(platform);
        dest.writeString(productId);
        dest.writeString(productType);
        dest.writeString(promotionalGiftMessage);
        dest.writeValue(quantity);
        dest.writeDouble(salePrice);
        dest.writeString(sellerId);
        dest.writeString(sellerName);
        dest.writeString(sellerOperatorId);
        dest.writeString(sellerSkuId);
        dest.writeString(shipToAddressName);
        dest.writeString(size);
        dest.writeString(sku);
        dest.writeValue(specialSale);
        dest.writeString(storeNumber);
        dest.writeString(validity);
        dest.writeString(zipCode);
    }

    protected CollectionProduct(Parcel in) {
        catalogRefIds = in.readString();
        color = in.readString();
        deliveryPriority = in.readString();
        displayName = in.readString();
        eddZipCode = in.readString();
        edition = in.readString();
        estimatedDeliveryDate = in.readString();
        format = in.readString();
        fromBuyNow = (Integer) in.readValue(Integer.class.getClassLoader());
        giftProductId = in.readString();
        giftProductType = in.readString();
        giftSku = in.readString();
        hybrid = in.readByte() != 0;
        imageURL = in.readString();
        language = in.readString();
        license = in.readString();
        listPrice = in.readDouble();
        offerId = in.readString();
        platform = in.readString();
        productId = in.readString();
        productType = in.readString();
        promotionalGiftMessage = in.readString();
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        salePrice = in.readDouble();
        sellerId = in.readString();
        sellerName = in.readString();
        sellerOperatorId = in.readString();
        sellerSkuId = in.readString();
        shipToAddressName = in.readString();
        size = in.readString();
        sku = in.readString();
        specialSale = (Boolean) in.readValue(Boolean.class.getClassLoader());
        storeNumber = in.readString();
        validity = in.readString();
        zipCode = in.readString();
    }

    public static final Creator<CollectionProduct> CREATOR = new Creator<CollectionProduct>() {
        @Override
        public CollectionProduct createFromParcel(Parcel source) {
            return new CollectionProduct(source);
        }

        @Override
        public CollectionProduct[] newArray(int size) {
            return new CollectionProduct[size];
        }
    };
}
