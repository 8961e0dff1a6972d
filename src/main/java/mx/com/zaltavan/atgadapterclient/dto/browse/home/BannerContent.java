package mx.com.zaltavan.atgadapterclient.dto.browse.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class BannerContent {

    @SerializedName("bannerType")
    private String bannerType;
    @SerializedName("bannerItems")
    private List<BannerItem> bannerItems;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("redirectsTo")
    private String redirectsTo;
    @SerializedName("type")
    private String type;
    @SerializedName("salesForceCampaign")
    private String salesForceCampaign;

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public List<BannerItem> getBannerItems() {
        return bannerItems;
    }

    public void setBannerItems(List<BannerItem> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRedirectsTo() {
        return redirectsTo;
    }

    public String getType() {
        return type;
    }

    public void setSalesForceCampaign(String salesForceCampaign) {
        this.salesForceCampaign = salesForceCampaign;
    }
}
