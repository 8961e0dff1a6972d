/*
 * Models one product or group response: identity and text fields, an Images block, prices, rating
 * details, a list of ProductsInfo entries, two CarouselContent sections and promotion info. Gson
 * binds each field to the key in its annotation, except flagsDefinition, which has none. The
 * accessors only store and return references, with no validation, copying or derived values. These
 * fields sit alongside whatever AtgAdapterDto declares.
 */
package mx.com.zaltavan.atgadapterclient.dto.collection;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;

public class CollectionDto extends AtgAdapterDto {


    /**
     * The setters assign directly, and Gson fills these fields by reflection without calling them.
     */
    @SerializedName("productId")
    private String productId;
    @SerializedName("groupType")
    private String groupType;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("images")
    private Images images;
    @SerializedName("longDescription")
    private String longDescription;
    @SerializedName("prices")
    private Prices prices;
    /**
     * This field has no annotation, so its JSON key is the field name as mapped by the Gson naming
     * policy. The list starts empty rather than null.
     */
    private List<FlagDefinition> flagsDefinition = new ArrayList<>();
    @SerializedName("extraDescription")
    private String extraDescription;
    @SerializedName("video")
    private String video;
    @SerializedName("ratingDetails")
    private RatingDetails ratingDetails;
    /**
     * Unlike flagsDefinition, this starts null, so getProductsInfo returns null until a list is
     * set or bound.
     */
    @SerializedName("productsInfo")
    private List<ProductsInfo> productsInfo = null;
    /**
     * recommendations and related share the CarouselContent type from the browse.home package, so
     * changes to that class affect both fields here.
     */
    @SerializedName("recommendations")
    private CarouselContent recommendations;
    @SerializedName("related")
    private CarouselContent related;

    /**
     * This is the same DwPromotionInfo type that each ProductsInfo item uses, so the group and
     * each item can carry promotion info of the same shape.
     */
    @SerializedName("dwPromotionInfo")
    private DwPromotionInfo dwPromotionInfo;

    public DwPromotionInfo getDwPromotionInfo() {
        return dwPromotionInfo;
    }

    public void setDwPromotionInfo(DwPromotionInfo dwPromotionInfo) {
        this.dwPromotionInfo = dwPromotionInfo;
    }

    @SerializedName("productId")
    public String getProductId() {
        return productId;
    }

    @SerializedName("productId")
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @SerializedName("groupType")
    public String getGroupType() {
        return groupType;
    }

    @SerializedName("groupType")
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    @SerializedName("displayName")
    public String getDisplayName() {
        return displayName;
    }

    @SerializedName("displayName")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @SerializedName("images")
    public Images getImages() {
        return images;
    }

    @SerializedName("images")
    public void setImages(Images images) {
        this.images = images;
    }

    @SerializedName("longDescription")
    public String getLongDescription() {
        return longDescription;
    }

    @SerializedName("longDescription")
    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    @SerializedName("prices")
    public Prices getPrices() {
        return prices;
    }

    @SerializedName("prices")
    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's flags.
     */
    public List<FlagDefinition> getFlagsDefinition() {
        return flagsDefinition;
    }

    /**
     * Stores the given reference. Passing null makes getFlagsDefinition return null instead of the
     * initial empty list.
     */
    public void setFlagsDefinition(List<FlagDefinition> flagsDefinition) {
        this.flagsDefinition = flagsDefinition;
    }

    @SerializedName("extraDescription")
    public String getExtraDescription() {
        return extraDescription;
    }

    @SerializedName("extraDescription")
    public void setExtraDescription(String extraDescription) {
        this.extraDescription = extraDescription;
    }

    @SerializedName("video")
    public String getVideo() {
        return video;
    }

    @SerializedName("video")
    public void setVideo(String video) {
        this.video = video;
    }

    @SerializedName("ratingDetails")
    public RatingDetails getRatingDetails() {
        return ratingDetails;
    }

    @SerializedName("ratingDetails")
    public void setRatingDetails(RatingDetails ratingDetails) {
        this.ratingDetails = ratingDetails;
    }

    /**
     * Returns null when no productsInfo was set or bound, so check for null before iterating.
     */
    @SerializedName("productsInfo")
    public List<ProductsInfo> getProductsInfo() {
        return productsInfo;
    }

    @SerializedName("productsInfo")
    public void setProductsInfo(List<ProductsInfo> productsInfo) {
        this.productsInfo = productsInfo;
    }

    @SerializedName("recommendations")
    public CarouselContent getRecommendations() {
        return recommendations;
    }

    @SerializedName("recommendations")
    public void setRecommendations(CarouselContent recommendations) {
        this.recommendations = recommendations;
    }

    @SerializedName("related")
    public CarouselContent getRelated() {
        return related;
    }

    @SerializedName("related")
    public void setRelated(CarouselContent related) {
        this.related = related;
    }
}
