/*
 * Holds one product's detail record, which Gson fills from JSON and which is passed between
 * Android components as a Parcelable. writeToParcel emits a fixed sequence of values, and the
 * Parcel constructor reads the same sequence back, so the two must change together. Adding,
 * removing or reordering a value on one side shifts every later read on the other. Nullable
 * numbers are written as a presence byte followed by the value, and nullable Booleans as a single
 * byte holding 0, 1 or 2. Nested objects go through their own Parcelable code, and the remaining
 * members are plain accessors over the fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.DwPromotionInfo;

/**
 * Product detail data that Gson fills from JSON and that is passed between Android components as a
 * Parcelable. Only fields handled by writeToParcel and the Parcel constructor survive parceling.
 * images, promotions, flags, eddInfo, ratingDetails, variantsInfo, brand, brandName, categoryId,
 * categoryName and sellerName are never assigned in the Parcel constructor, so they come back
 * null. zaldeNexData comes back false.
 */
@SuppressWarnings("unused")
public class ProductInfo implements Parcelable {

    private String productId;
    private String brandId;
    private String displayName;
    private String brandName;
    private String brand;
    private String shortDescription;
    private String longDescription;
    /**
     * The prices are boxed Double so that a missing JSON key stays null rather than 0.0. The
     * parcel code keeps that null by writing a presence byte before each value.
     */
    private Double promoPrice;
    private Double listPrice;
    private Double salePrice;
    private Double productPrice;
    private Double minimumListPrice;
    private Double maximumListPrice;
    private Double minimumPromoPrice;
    private Double maximumPromoPrice;
    private String userManual;
    /**
     * Boxed Booleans keep three states: true, false, and null when the key is absent. In a parcel
     * they travel as the bytes 1, 2 and 0.
     */
    private Boolean noRefund;
    /**
     * The field name keeps its "is" prefix, so Gson binds it to the key "isHybrid". Its accessors
     * are named getHybrid and setHybrid.
     */
    private Boolean isHybrid;
    private String refundPolicy;
    private String extraInformation;
    private String type;
    private String videoLink;
    private Double avgRating;
    /**
     * Boxed so that a missing count stays null. It is parcelled as a presence byte followed by an
     * int, not a double.
     */
    private Integer ratingCount;
    private String defaultSkuId;
    private String categoryId;
    private String firstLevelParent;
    private String department;
    private String materialGroup;
    private String breadCrumb;

    private Promotions promotions;
    private CarouselContent alsobought;
    private List<Flag> flags;
    private DeliveryDateInfo eddInfo;
    private RatingDetails ratingDetails;
    @SerializedName("dwPromotionInfo")
    private DwPromotionInfo dwPromotionInfo;

    private List<DynamicAttribute> dynamicAttributes;
    private GiftWithPurchase gwp;
    /**
     * The JSON key must use this exact spelling, because Gson binds by field name here.
     */
    private Boolean itrElegibility;
    private Boolean isGRConversionEligible;
    private Images images;
    private Boolean isMarketPlace;
    private Boolean isImportationProduct;

    private String sellerName;

    //services
    private String hemService;
    private String comfortService;
    private String comfortServiceAddress;
    private String comfortServiceCost;
    private String warrantyService;
    private String warrantyServiceCost;
    private String warrantyPeriod;
    private String warrantyServiceAddress;
    private String serviceCombo;
    private String policies;
    private String warrantyPolicies;
    private String deliveryPolicy;

    /**
     * Primitive, so an absent key leaves it false. It is parcelled as 1 or 0, not with the
     * three-state encoding used for the boxed Booleans.
     */
    private boolean isConfigurableProduct;
    private List<String> productConfigurable;
    /**
     * Declared as LinkedHashMap so that entries keep insertion order. Gson builds a LinkedHashMap
     * and inserts the pairs in JSON order, and the parcel round trip preserves that order.
     */
    private LinkedHashMap<String,String> configurableAttribute;
    private List<VariantsInfo> variantsInfo;
    /**
     * Because of the upper-case initial, Gson's default naming binds this field to the key
     * "TituloSinMarca", capital T included.
     */
    private String TituloSinMarca;

    /**
     * Gson fills this from the JSON key "zaldenex". When the key is absent it stays false.
     */
    @SerializedName("zaldenex")
    private boolean zaldeNexData;
    /**
     * Primitive flag, so it stays false when the JSON omits it.
     */
    private boolean enableMinNumOfPieces;
    /**
     * Primitive count, so it stays 0 when the JSON omits it. It is always written to the parcel.
     */
    private int systemMinPieces;

    /**
     * Reads values in exactly the order writeToParcel wrote them. Each read advances the parcel
     * position, so a single read out of step silently corrupts every field after it instead of
     * failing at that field.
     */
    protected ProductInfo(Parcel in) {
        productId = in.readString();
        brandId = in.readString();
        displayName = in.readString();
        TituloSinMarca = in.readString();
        shortDescription = in.readString();
        longDescription = in.readString();
        // A byte of 0 means writeToParcel found null and wrote no double; any other byte means a
        // double follows. For example, promoPrice 1299.5 is written as 1 then 1299.5 and is read
        // back as 1299.5.
        if (in.readByte() == 0) {
            promoPrice = null;
        } else {
            promoPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            listPrice = null;
        } else {
            listPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            salePrice = null;
        } else {
            salePrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            productPrice = null;
        } else {
            productPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            minimumListPrice = null;
        } else {
            minimumListPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            maximumListPrice = null;
        } else {
            maximumListPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            minimumPromoPrice = null;
        } else {
            minimumPromoPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            maximumPromoPrice = null;
        } else {
            maximumPromoPrice = in.readDouble();
        }
        userManual = in.readString();
        byte tmpNoRefund = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and 2 gives false because 2 ==
        // 1 fails. For example, noRefund false is written as 2 and comes back as Boolean.FALSE
        // rather than null.
        noRefund = tmpNoRefund == 0 ? null : tmpNoRefund == 1;
        byte tmpIsHybrid = in.readByte();
        isHybrid = tmpIsHybrid == 0 ? null : tmpIsHybrid == 1;
        refundPolicy = in.readString();
        extraInformation = in.readString();
        type = in.readString();
        videoLink = in.readString();
        if (in.readByte() == 0) {
            avgRating = null;
        } else {
            avgRating = in.readDouble();
        }
        if (in.readByte() == 0) {
            // Same presence-byte pattern as the prices, but the value that follows is read with
            // readInt to match writeInt.
            ratingCount = null;
        } else {
            ratingCount = in.readInt();
        }
        // Pairs with writeTypedList and rebuilds each element through DynamicAttribute.CREATOR. A
        // list written as null comes back as null.
        dynamicAttributes = in.createTypedArrayList(DynamicAttribute.CREATOR);
        defaultSkuId = in.readString();
        // Reads the class name that writeParcelable stored, finds that class's CREATOR using
        // GiftWithPurchase's class loader, and rebuilds the object. A null written there comes
        // back as null.
        gwp = in.readParcelable(GiftWithPurchase.class.getClassLoader());
        byte tmpItrElegibility = in.readByte();
        itrElegibility = tmpItrElegibility == 0 ? null : tmpItrElegibility == 1;
        firstLevelParent = in.readString();
        byte tmpIsGRConversionEligible = in.readByte();
        isGRConversionEligible = tmpIsGRConversionEligible == 0 ? null : tmpIsGRConversionEligible == 1;
        department = in.readString();
        byte tmpIsMarketPlace = in.readByte();
        isMarketPlace = tmpIsMarketPlace == 0 ? null : tmpIsMarketPlace == 1;
        byte tmpIsImportationProduct = in.readByte();
        isImportationProduct = tmpIsImportationProduct == 0 ? null : tmpIsImportationProduct == 1;
        // Follows the same readParcelable pattern as gwp, so DwPromotionInfo's own Parcelable code
        // decides what survives inside it.
        dwPromotionInfo = in.readParcelable(DwPromotionInfo.class.getClassLoader());
        materialGroup = in.readString();
        breadCrumb = in.readString();
        alsobought = in.readParcelable(CarouselContent.class.getClassLoader());
        hemService = in.readString();

        comfortService = in.readString();
        comfortServiceAddress = in.readString();
        comfortServiceCost = in.readString();
        warrantyService = in.readString();
        warrantyServiceCost = in.readString();
        warrantyPeriod = in.readString();
        warrantyServiceAddress = in.readString();
        serviceCombo = in.readString();
        policies = in.readString();
        warrantyPolicies = in.readString();
        deliveryPolicy = in.readString();
        // Saves the position just before the map's leading count so that the count can be peeked
        // and then rewound.
        int configurableAttributePosition = in.dataPosition();
        // writeMap stores a null map as a count of -1. Peeking that count decides between
        // restoring null and reading an empty or filled map.
        if (in.readInt() < 0) {
            configurableAttribute = null;
        } else {
            // Rewinds to the count because readMap reads the count itself. Without this rewind,
            // the first key's bytes would be taken as the count.
            in.setDataPosition(configurableAttributePosition);
            configurableAttribute = new LinkedHashMap<>();
            // Entries are inserted in parcel order, which is the order in which writeMap iterated.
            // The LinkedHashMap therefore comes back with the same key order.
            in.readMap(configurableAttribute, LinkedHashMap.class.getClassLoader());
        }
        // Written as 1 or 0, so any non-zero byte means true.
        isConfigurableProduct = in.readByte() != 0;
        // Pairs with writeList and returns a new ArrayList, or null when the list was written as
        // null.
        productConfigurable = in.readArrayList(List.class.getClassLoader());

        // writeToParcel stores 1 for true and 2 for false, so only 1 maps to true here. This
        // two-value encoding is separate from the 0/1/2 scheme used for the boxed Booleans.
        enableMinNumOfPieces = in.readByte() == 1;
        // The last value in the sequence. Any value written after it must be read after this line.
        systemMinPieces = in.readInt();
    }

    /**
     * Gson can build instances through this no-argument constructor. Absent JSON keys then leave
     * fields at their Java defaults: null for objects and boxed numbers, false and 0 for
     * primitives.
     */
    public ProductInfo() {}

    /**
     * Android finds this field by name to recreate ProductInfo from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            // Returns an array whose elements all start as null.
            return new ProductInfo[size];
        }
    };

    /**
     * The getter is spelled getAlsoBought, while the field, and with default naming its JSON key,
     * is the all-lower-case "alsobought".
     */
    public CarouselContent getAlsoBought() {
        return alsobought;
    }

    public String getBreadCrumb() {
        return breadCrumb;
    }

    public void setBreadCrumb(String breadCrumb) {
        this.breadCrumb = breadCrumb;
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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public String getTituloSinMarca() {
        return TituloSinMarca;
    }

    public void setTituloSinMarca(String tituloSinmarca){
        this.TituloSinMarca = tituloSinmarca;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public Double getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(Double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public Double getMinimumListPrice() {
        return minimumListPrice;
    }

    public void setMinimumListPrice(Double minimumListPrice) {
        this.minimumListPrice = minimumListPrice;
    }

    public Double getMaximumListPrice() {
        return maximumListPrice;
    }

    public void setMaximumListPrice(Double maximumListPrice) {
        this.maximumListPrice = maximumListPrice;
    }

    public Double getMinimumPromoPrice() {
        return minimumPromoPrice;
    }

    public void setMinimumPromoPrice(Double minimumPromoPrice) {
        this.minimumPromoPrice = minimumPromoPrice;
    }

    public Double getMaximumPromoPrice() {
        return maximumPromoPrice;
    }

    public void setMaximumPromoPrice(Double maximumPromoPrice) {
        this.maximumPromoPrice = maximumPromoPrice;
    }

    public String getUserManual() {
        return userManual;
    }

    public void setUserManual(String userManual) {
        this.userManual = userManual;
    }

    public Boolean getNoRefund() {
        return noRefund;
    }

    public void setNoRefund(Boolean noRefund) {
        this.noRefund = noRefund;
    }

    public String getRefundPolicy() {
        return refundPolicy;
    }

    public void setRefundPolicy(String refundPolicy) {
        this.refundPolicy = refundPolicy;
    }

    public String getExtraInformation() {
        return extraInformation;
    }

    public void setExtraInformation(String extraInformation) {
        this.extraInformation = extraInformation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public Double getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(Double avgRating) {
        this.avgRating = avgRating;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public List<DynamicAttribute> getDynamicAttributes() {
        return dynamicAttributes;
    }

    public void setDynamicAttributes(List<DynamicAttribute> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
    }

    public String getDefaultSkuId() {
        return defaultSkuId;
    }

    public void setDefaultSkuId(String defaultSkuId) {
        this.defaultSkuId = defaultSkuId;
    }

    public Promotions getPromotions() {
        return promotions;
    }

    public void setPromotions(Promotions promotions) {
        this.promotions = promotions;
    }

    public List<Flag> getFlags() {
        return flags;
    }

    public void setFlags(List<Flag> flags) {
        this.flags = flags;
    }

    public DeliveryDateInfo getEddInfo() {
        return eddInfo;
    }

    public void setEddInfo(DeliveryDateInfo eddInfo) {
        this.eddInfo = eddInfo;
    }

    public GiftWithPurchase getGwp() {
        return gwp;
    }

    public void setGwp(GiftWithPurchase gwp) {
        this.gwp = gwp;
    }

    public Boolean getItrElegibility() {
        return itrElegibility;
    }

    public void setItrElegibility(Boolean itrElegibility) {
        this.itrElegibility = itrElegibility;
    }

    public String getFirstLevelParent() {
        return firstLevelParent;
    }

    public void setFirstLevelParent(String firstLevelParent) {
        this.firstLevelParent = firstLevelParent;
    }

    public RatingDetails getRatingDetails() {
        return ratingDetails;
    }

    public void setRatingDetails(RatingDetails ratingDetails) {
        this.ratingDetails = ratingDetails;
    }

    /**
     * Returns null when the key was absent or the parcel byte was 0. Unboxing the result in a
     * condition then throws NullPointerException.
     */
    public Boolean getHybrid() {
        return isHybrid;
    }

    public void setHybrid(Boolean hybrid) {
        isHybrid = hybrid;
    }

    /**
     * Can return null, so callers that need a primitive must check for null before unboxing.
     */
    public Boolean getGRConversionEligible() {
        return isGRConversionEligible;
    }

    public void setGRConversionEligible(Boolean GRConversionEligible) {
        isGRConversionEligible = GRConversionEligible;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Despite the "is" prefix, this returns a boxed Boolean that can be null. Writing if
     * (info.isMarketPlace()) unboxes it and throws NullPointerException when the value is null.
     */
    public Boolean isMarketPlace() {
        return isMarketPlace;
    }

    public void setMarketPlace(Boolean marketPlace) {
        isMarketPlace = marketPlace;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Where a field is declared in the class does not affect Gson binding or parceling. Only the
     * explicit write and read sequences decide what is parcelled.
     */
    private String categoryName;

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public Boolean getImportationProduct() {
        return isImportationProduct;
    }

    /**
     * Assigned only by Gson or by the Parcel constructor, because no method in this class sets it.
     */
    public DwPromotionInfo getDwPromotionInfo() {
        return dwPromotionInfo;
    }

    public void setImportationProduct(Boolean importationProduct) {
        isImportationProduct = importationProduct;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public void setMaterialGroup(String materialGroup) {
        this.materialGroup = materialGroup;
    }

    public String getHemService() {
        return hemService;
    }

    public void setHemService(String hemService) {
        this.hemService = hemService;
    }

    public boolean isConfigurableProduct() {
        return isConfigurableProduct;
    }

    public void setConfigurableProduct(boolean configurableProduct) {
        isConfigurableProduct = configurableProduct;
    }

    public List<String> getProductConfigurable() {
        return productConfigurable;
    }

    public void setProductConfigurable(List<String> productConfigurable) {
        this.productConfigurable = productConfigurable;
    }

    /**
     * False both when the JSON says false and when the "zaldenex" key is missing.
     */
    public boolean hasZaldeNexData() {
        return zaldeNexData;
    }

    public void setZaldeNexData(boolean zaldeNexData) {
        this.zaldeNexData = zaldeNexData;
    }

    /**
     * Writes every parcelled field in a fixed order that the Parcel constructor reads back step
     * for step. flags is passed on unchanged to the nested writeParcelable calls.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(brandId);
        dest.writeString(displayName);
        dest.writeString(TituloSinMarca);
        dest.writeString(shortDescription);
        dest.writeString(longDescription);
        // Presence byte: 0 alone for null, or 1 followed by the double. The constructor branches
        // on this byte before deciding whether to read a double.
        if (promoPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(promoPrice);
        }
        if (listPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(listPrice);
        }
        if (salePrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(salePrice);
        }
        if (productPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(productPrice);
        }
        if (minimumListPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(minimumListPrice);
        }
        if (maximumListPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(maximumListPrice);
        }
        if (minimumPromoPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(minimumPromoPrice);
        }
        if (maximumPromoPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(maximumPromoPrice);
        }
        dest.writeString(userManual);
        // Three-state encoding: null becomes 0, true becomes 1 and false becomes 2. For example,
        // isHybrid null writes 0, and the constructor restores null rather than false.
        dest.writeByte((byte) (noRefund == null ? 0 : noRefund ? 1 : 2));
        dest.writeByte((byte) (isHybrid == null ? 0 : isHybrid ? 1 : 2));
        dest.writeString(refundPolicy);
        dest.writeString(extraInformation);
        dest.writeString(type);
        dest.writeString(videoLink);
        if (avgRating == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(avgRating);
        }
        // An Integer uses the same presence byte but writeInt, so the reader must use readInt and
        // not readDouble.
        if (ratingCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(ratingCount);
        }
        // writeTypedList writes the list size, then each element through its own writeToParcel
        // without a class name. The reader must therefore know the element type, which
        // createTypedArrayList gets from DynamicAttribute.CREATOR.
        dest.writeTypedList(dynamicAttributes);
        dest.writeString(defaultSkuId);
        // writeParcelable stores the class name before the object, so readParcelable can locate
        // the matching CREATOR.
        dest.writeParcelable(gwp, flags);
        dest.writeByte((byte) (itrElegibility == null ? 0 : itrElegibility ? 1 : 2));
        dest.writeString(firstLevelParent);
        dest.writeByte((byte) (isGRConversionEligible == null ? 0 : isGRConversionEligible ? 1 : 2));
        dest.writeString(department);
        dest.writeByte((byte) (isMarketPlace == null ? 0 : isMarketPlace ? 1 : 2));
        dest.writeByte((byte) (isImportationProduct == null ? 0 : isImportationProduct ? 1 : 2));
        dest.writeParcelable(dwPromotionInfo, flags);
        dest.writeString(materialGroup);
        dest.writeString(breadCrumb);
        dest.writeParcelable(alsobought, flags);
        dest.writeString(hemService);
        dest.writeString(comfortService);
        dest.writeString(comfortServiceAddress);
        dest.writeString(comfortServiceCost);
        dest.writeString(warrantyService);
        dest.writeString(warrantyServiceCost);
        dest.writeString(warrantyPeriod);
        dest.writeString(warrantyServiceAddress);
        dest.writeString(serviceCombo);
        dest.writeString(policies);
        dest.writeString(warrantyPolicies);
        dest.writeString(deliveryPolicy);
        // writeMap emits entries in the map's iteration order, which for a LinkedHashMap is
        // insertion order. A null map is written as -1 and the constructor reads it back as null.
        dest.writeMap(configurableAttribute);
        // Primitive flag written as 1 or 0, unlike enableMinNumOfPieces below, which uses 1 or 2.
        dest.writeByte((byte) (isConfigurableProduct ? 1 : 0));
        // writeList writes each element with a type tag, so a list of Strings reads back as a list
        // of Strings. A null list is stored as -1.
        dest.writeList(productConfigurable);
        // Writes 2 for false. The constructor only tests for 1, so any byte other than 1 would
        // read back as false.
        dest.writeByte((byte) (enableMinNumOfPieces ? 1 : 2));
        // An int is always written, including the default 0, so the reader never needs a presence
        // check here.
        dest.writeInt(systemMinPieces);
    }

    /**
     * Returning 0 declares that the written contents include no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The service and policy strings are read-only from outside: only Gson and the Parcel
     * constructor give them values.
     */
    public String getComfortService() {
        return comfortService;
    }

    public String getComfortServiceAddress() {
        return comfortServiceAddress;
    }

    public String getComfortServiceCost() {
        return comfortServiceCost;
    }

    public String getWarrantyService() {
        return warrantyService;
    }

    public String getWarrantyServiceCost() {
        return warrantyServiceCost;
    }

    public String getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public String getWarrantyServiceAddress() {
        return warrantyServiceAddress;
    }

    public String getServiceCombo() {
        return serviceCombo;
    }

    public String getPolicies() {
        return policies;
    }
    public String getWarrantyPolicies() {
        return warrantyPolicies;
    }
    public String getDeliveryPolicy() {
        return deliveryPolicy;
    }

    /**
     * False when the JSON omits the key. In a parcel it travels as 1 for true or 2 for false.
     */
    public boolean isEnableMinNumOfPieces() {
        return enableMinNumOfPieces;
    }

    public void setEnableMinNumOfPieces(boolean enableMinNumOfPieces) {
        this.enableMinNumOfPieces = enableMinNumOfPieces;
    }

    /**
     * Returns 0 when the JSON omits the key or when an instance built with the no-argument
     * constructor never had it set.
     */
    public int getSystemMinPieces() {
        return systemMinPieces;
    }

    public void setSystemMinPieces(int systemMinPieces) {
        this.systemMinPieces = systemMinPieces;
    }

    /**
     * Returns the field itself, so a caller's changes to the map are seen by this object and by
     * any later writeToParcel.
     */
    public LinkedHashMap<String,String> getConfigurableAttribute() {
        return configurableAttribute;
    }

    public List<VariantsInfo> getVariantsInfo() {
        return variantsInfo;
    }

    /**
     * Stores the given reference as is. writeToParcel does not write this list, so it lives only
     * in this instance.
     */
    public void setVariantsInfo(List<VariantsInfo> variantsInfo) {
        this.variantsInfo = variantsInfo;
    }

    /**
     * Stores the given map without copying it. Passing a LinkedHashMap keeps the key order that
     * writeToParcel will emit.
     */
    public void setConfigurableAttribute(LinkedHashMap<String,String> configurableAttribute) {
        this.configurableAttribute = configurableAttribute;
    }
}
