package mx.com.zaltavan.atgadapterclient.dto.targeters;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A banner of the gift registry targeter (stack, grid, buttons); link_info is a text or an object.
 */
public class BannerContent {

    @SerializedName("bannerType")
    private String bannerType;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("imageBackground")
    private String imageBackground;
    @SerializedName("link_info")
    private Object link_info;
    @SerializedName("bannerItems")
    private List<BannerItem> bannerItems;

    public String getBannerType() {
        return bannerType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageBackground() {
        return imageBackground;
    }

    public Object getLink_info() {
        return link_info;
    }

    public List<BannerItem> getBannerItems() {
        return bannerItems;
    }
}
