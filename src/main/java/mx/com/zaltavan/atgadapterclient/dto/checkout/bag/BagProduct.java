/*
 * Holds one line item of the shopping bag as Gson maps it from JSON, and lets it move between
 * Android components as a Parcelable. Gson fills the fields through their @SerializedName keys.
 * writeToParcel and the Parcel constructor copy 19 of the 25 fields in one fixed order, and both
 * sides must keep that order in step. Six fields are not in the parcel: categoryName, brand,
 * detailEdd, isInternationalProduct, eligibleForMsiPmrs and eligibleForRegaloPmr. A rebuilt copy
 * therefore holds null or false for those six.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.ProductsItem;

public class BagProduct implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     * It also uses it to make typed arrays of them.
     */
    public static final Parcelable.Creator<BagProduct> CREATOR = new Parcelable.Creator<BagProduct>() {
        @Override
        public BagProduct createFromParcel(Parcel source) {
            return new BagProduct(source);
        }

        @Override
        public BagProduct[] newArray(int size) {
            return new BagProduct[size];
        }
    };
    @SerializedName("commerceItemId")
    private String commerceItemId;
    @SerializedName("catalogRefId")
    private String catalogRefId;
    @SerializedName("productId")
    private String productId;
    @SerializedName("sku")
    private String sku;
    @SerializedName("productType")
    private String productType;
    @SerializedName("basicInformation")
    private BasicInformation basicInformation;
    @SerializedName("giftWrapOptions")
    private GiftWrapOptions giftWrapOptions;
    @SerializedName("selectedPromoId")
    private String selectedPromoId;
    @SerializedName("selectedVariants")
    private SelectedVariants selectedVariants;
    @SerializedName("promotions")
    private List<Promotion> promotions;
    @SerializedName("estimatedDeliveryDate")
    private String estimatedDeliveryDate;
    /**
     * The JSON key isEddQtyUpdated maps to this field. Because the type is boxed, it stays null
     * when the key is absent, and writeValue/readValue carry that null through a parcel.
     */
    @SerializedName("isEddQtyUpdated")
    private Boolean eddQuantityUpdated;
    @SerializedName("promotionalParentSkuId")
    private String promotionalParentSkuId;
    @SerializedName("promotionalGiftItemMessage")
    private String promotionalGiftItemMessage;
    @SerializedName("relatedProducts")
    private List<RelatedProduct> relatedProducts;
    @SerializedName("shippingGroupId")
    private String shippingGroupId;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("brandId")
    private String brandId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("brand")
    private String brand;

    //stock
    @SerializedName("inventoryAvailableStatus")
    private Boolean isAvailable = Boolean.TRUE;
    private ProductsItem detailEdd;

    /**
     * This is a primitive, so a missing JSON key leaves false rather than null.
     */
    @SerializedName("isInternationalProduct")
    private boolean isInternationalProduct = false;
    @SerializedName("eligibleForMsiPmr")
    private List<EligibleForMsiPmr> eligibleForMsiPmrs;

    @SerializedName("eligibleForRegaloPmr")
    private boolean eligibleForRegaloPmr = false;

    /**
     * Gson calls this no-argument constructor, so the field initializers apply whenever the JSON
     * lacks their keys. In that case isAvailable is TRUE and the two boolean flags are false.
     */
    public BagProduct() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. A shifted read would assign
     * a value to the wrong field or fail on a cast.
     */
    protected BagProduct(Parcel in) {
        this.commerceItemId = in.readString();
        this.catalogRefId = in.readString();
        this.productId = in.readString();
        this.sku = in.readString();
        this.productType = in.readString();
        this.basicInformation = in.readParcelable(BasicInformation.class.getClassLoader());
        this.giftWrapOptions = in.readParcelable(GiftWrapOptions.class.getClassLoader());
        this.selectedPromoId = in.readString();
        this.selectedVariants = in.readParcelable(SelectedVariants.class.getClassLoader());
        // The list is created here before readList fills it, so promotions is never null after
        // unparceling, even when the sender's list was null.
        this.promotions = new ArrayList<Promotion>();
        in.readList(this.promotions, Promotion.class.getClassLoader());
        this.estimatedDeliveryDate = in.readString();
        // readValue reads the type tag written by writeValue and returns null when a null was
        // written. The cast to Boolean depends on the matching write position.
        this.eddQuantityUpdated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.promotionalParentSkuId = in.readString();
        this.promotionalGiftItemMessage = in.readString();
        // createTypedArrayList builds the list itself through RelatedProduct.CREATOR and must pair
        // with writeTypedList. It does not pair with writeList, because typed lists carry no class
        // names.
        this.relatedProducts = in.createTypedArrayList(RelatedProduct.CREATOR);
        this.shippingGroupId = in.readString();
        this.categoryId = in.readString();
        this.brandId = in.readString();
        // This overwrites the TRUE initializer. If the sender held null, the rebuilt copy holds
        // null too, not TRUE.
        this.isAvailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * This constructor takes no shippingGroupId, categoryName, brand, detailEdd or
     * eligibleForMsiPmrs, so those stay null and the two boolean flags stay false. The isAvailable
     * argument replaces the TRUE default even when it is null.
     */
    public BagProduct(String commerceItemId, String catalogRefId, String productId, String sku, String productType,
                      BasicInformation basicInformation, GiftWrapOptions giftWrapOptions, String selectedPromoId,
                      SelectedVariants selectedVariants, List<Promotion> promotions, String estimatedDeliveryDate,
                      Boolean eddQuantityUpdated, String promotionalParentSkuId, String promotionalGiftItemMessage,
                      List<RelatedProduct> relatedProducts, String categoryId, String brandId, Boolean isAvailable) {
        this.commerceItemId = commerceItemId;
        this.catalogRefId = catalogRefId;
        this.productId = productId;
        this.sku = sku;
        this.productType = productType;
        this.basicInformation = basicInformation;
        this.giftWrapOptions = giftWrapOptions;
        this.selectedPromoId = selectedPromoId;
        this.selectedVariants = selectedVariants;
        this.promotions = promotions;
        this.estimatedDeliveryDate = estimatedDeliveryDate;
        this.eddQuantityUpdated = eddQuantityUpdated;
        this.promotionalParentSkuId = promotionalParentSkuId;
        this.promotionalGiftItemMessage = promotionalGiftItemMessage;
        this.relatedProducts = relatedProducts;
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.isAvailable = isAvailable;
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

    public String getCatalogRefId() {
        return catalogRefId;
    }

    public void setCatalogRefId(String catalogRefId) {
        this.catalogRefId = catalogRefId;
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public BasicInformation getBasicInformation() {
        return basicInformation;
    }

    public void setBasicInformation(BasicInformation basicInformation) {
        this.basicInformation = basicInformation;
    }

    public GiftWrapOptions getGiftWrapOptions() {
        return giftWrapOptions;
    }

    public void setGiftWrapOptions(GiftWrapOptions giftWrapOptions) {
        this.giftWrapOptions = giftWrapOptions;
    }

    public String getSelectedPromoId() {
        return selectedPromoId;
    }

    public void setSelectedPromoId(String selectedPromoId) {
        this.selectedPromoId = selectedPromoId;
    }

    public SelectedVariants getSelectedVariants() {
        return selectedVariants;
    }

    public void setSelectedVariants(SelectedVariants selectedVariants) {
        this.selectedVariants = selectedVariants;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * object. After unparceling the list is non-null, but from Gson or the setter it may be null.
     */
    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public Boolean getEddQuantityUpdated() {
        return eddQuantityUpdated;
    }

    public void setEddQuantityUpdated(Boolean eddQuantityUpdated) {
        this.eddQuantityUpdated = eddQuantityUpdated;
    }

    public String getPromotionalParentSkuId() {
        return promotionalParentSkuId;
    }

    public void setPromotionalParentSkuId(String promotionalParentSkuId) {
        this.promotionalParentSkuId = promotionalParentSkuId;
    }

    public String getPromotionalGiftItemMessage() {
        return promotionalGiftItemMessage;
    }

    public void setPromotionalGiftItemMessage(String promotionalGiftItemMessage) {
        this.promotionalGiftItemMessage = promotionalGiftItemMessage;
    }

    public List<RelatedProduct> getRelatedProducts() {
        return relatedProducts;
    }

    public void setRelatedProducts(List<RelatedProduct> relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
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

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Can return null, for example when the constructor got null or a parcel carried null.
     * Unboxing it to a boolean without a null check would throw.
     */
    public Boolean getAvailable() {
        return isAvailable;
    }

    public void setAvailable(Boolean available) {
        isAvailable = available;
    }

    public ProductsItem getDetailEdd() {
        return detailEdd;
    }

    public void setDetailEdd(ProductsItem detailEdd) {
        this.detailEdd = detailEdd;
    }

    public boolean isInternationalProduct() {
        return isInternationalProduct;
    }

    public void setInternationalProduct(boolean internationalProduct) {
        isInternationalProduct = internationalProduct;
    }

    public List<EligibleForMsiPmr> getEligibleForMsiPmrs() {
        return eligibleForMsiPmrs;
    }

    public void setEligibleForMsiPmrs(List<EligibleForMsiPmr> eligibleForMsiPmrs) {
        this.eligibleForMsiPmrs = eligibleForMsiPmrs;
    }

    public boolean isEligibleForRegaloPmr() {
        return eligibleForRegaloPmr;
    }

    public void setEligibleForRegaloPmr(boolean eligibleForRegaloPmr) {
        this.eligibleForRegaloPmr = eligibleForRegaloPmr;
    }

    /**
     * Prints most of the parceled fields, but leaves out shippingGroupId and the six non-parceled
     * fields. categoryId and brandId are printed without quotes.
     */
    @Override
    public String toString() {
        return "BagProduct{" +
                "commerceItemId='" + commerceItemId + '\'' +
                ", catalogRefId='" + catalogRefId + '\'' +
                ", productId='" + productId + '\'' +
                ", sku='" + sku + '\'' +
                ", productType='" + productType + '\'' +
                ", basicInformation=" + basicInformation +
                ", giftWrapOptions=" + giftWrapOptions +
                ", selectedPromoId='" + selectedPromoId + '\'' +
                ", selectedVariants=" + selectedVariants +
                ", promotions=" + promotions +
                ", estimatedDeliveryDate='" + estimatedDeliveryDate + '\'' +
                ", eddQuantityUpdated=" + eddQuantityUpdated +
                ", promotionalParentSkuId='" + promotionalParentSkuId + '\'' +
                ", promotionalGiftItemMessage='" + promotionalGiftItemMessage + '\'' +
                ", relatedProducts=" + relatedProducts +
                ", categoryId=" + categoryId +
                ", brandId=" + brandId +
                ", isAvailable=" + isAvailable +
                '}';
    }

    /**
     * Returns 0 because none of the written fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor. Both
     * methods read and write strictly in sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commerceItemId);
        dest.writeString(this.catalogRefId);
        dest.writeString(this.productId);
        dest.writeString(this.sku);
        dest.writeString(this.productType);
        dest.writeParcelable(this.basicInformation, flags);
        dest.writeParcelable(this.giftWrapOptions, flags);
        dest.writeString(this.selectedPromoId);
        dest.writeParcelable(this.selectedVariants, flags);
        // writeList tags each element with its class, so the reader needs Promotion's class
        // loader, as supplied in the constructor.
        dest.writeList(this.promotions);
        dest.writeString(this.estimatedDeliveryDate);
        dest.writeValue(this.eddQuantityUpdated);
        dest.writeString(this.promotionalParentSkuId);
        dest.writeString(this.promotionalGiftItemMessage);
        dest.writeTypedList(this.relatedProducts);
        dest.writeString(this.shippingGroupId);
        dest.writeString(this.categoryId);
        dest.writeString(this.brandId);
        dest.writeValue(this.isAvailable);
    }
}
