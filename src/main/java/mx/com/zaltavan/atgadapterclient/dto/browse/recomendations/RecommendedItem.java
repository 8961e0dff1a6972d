package mx.com.zaltavan.atgadapterclient.dto.browse.recomendations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Flag;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class RecommendedItem {

    @SerializedName("brand")
    private String brand;
    @SerializedName("category")
    private String category;
    @SerializedName("defaultSkuId")
    private String defaultSkuId;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("largeImage")
    private String largeImage;
    @SerializedName("listPrice")
    private Double listPrice;
    @SerializedName("position")
    private int position;
    @SerializedName("productId")
    private String productId;
    @SerializedName("promoPrice")
    private Double promoPrice;
    @SerializedName("salesForceApiId")
    private String salesForceApiId;
    @SerializedName("salesForceCampaign")
    private String salesForceCampaign;
    @SerializedName("salesForceExperienceId")
    private String salesForceExperienceId;
    @SerializedName("groupType")
    private String groupType;
    @SerializedName("hybrid")
    private Boolean hybrid;
    @SerializedName("marketPlace")
    private Boolean marketPlace;
    @SerializedName("maximumListPrice")
    private Double maximumListPrice;
    @SerializedName("maximumPromoPrice")
    private Double maximumPromoPrice;
    @SerializedName("minimumListPrice")
    private Double minimumListPrice;
    @SerializedName("minimumPromoPrice")
    private Double minimumPromoPrice;
    @SerializedName("plpFlags")
    private List<Flag> plpFlags;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("seller")
    private String seller;
    @SerializedName("latestParts")
    private boolean latestParts;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDefaultSkuId() {
        return defaultSkuId;
    }

    public void setDefaultSkuId(String defaultSkuId) {
        this.defaultSkuId = defaultSkuId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Double getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(Double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public String getSalesForceApiId() {
        return salesForceApiId;
    }

    public void setSalesForceApiId(String salesForceApiId) {
        this.salesForceApiId = salesForceApiId;
    }

    public String getSalesForceCampaign() {
        return salesForceCampaign;
    }

    public void setSalesForceCampaign(String salesForceCampaign) {
        this.salesForceCampaign = salesForceCampaign;
    }

    public String getSalesForceExperienceId() {
        return salesForceExperienceId;
    }

    public void setSalesForceExperienceId(String salesForceExperienceId) {
        this.salesForceExperienceId = salesForceExperienceId;
    }

    public String getGroupType() {
        return groupType;
    }

    public Boolean getHybrid() {
        return hybrid;
    }

    public Boolean getMarketPlace() {
        return marketPlace;
    }

    public Double getMaximumListPrice() {
        return maximumListPrice;
    }

    public Double getMaximumPromoPrice() {
        return maximumPromoPrice;
    }

    public Double getMinimumListPrice() {
        return minimumListPrice;
    }

    public Double getMinimumPromoPrice() {
        return minimumPromoPrice;
    }

    public List<Flag> getPlpFlags() {
        return plpFlags;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSeller() {
        return seller;
    }

    public boolean isLatestParts() {
        return latestParts;
    }
}
