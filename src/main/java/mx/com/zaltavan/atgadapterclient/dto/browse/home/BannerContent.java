package mx.com.zaltavan.atgadapterclient.dto.browse.home;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class BannerContent {

    @SerializedName("bannerType")
    private String bannerType;
    @SerializedName("bannerItems")
    private String bannerItems;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("redirectsTo")
    private String redirectsTo;
    @SerializedName("type")
    private String type;

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerItems() {
        return bannerItems;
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
}
