package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class BlpBannerContent {

    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("bannerItems")
    private List<BlpBannerItems> bannerItems;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("textDescription")
    private String textDescription;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public List<BlpBannerItems> getBannerItems() {
        return bannerItems;
    }

    public void setBannerItems(List<BlpBannerItems> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextDescription() {
        return textDescription;
    }
}
