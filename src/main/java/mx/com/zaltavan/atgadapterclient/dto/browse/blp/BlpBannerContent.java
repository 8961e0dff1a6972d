package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class BlpBannerContent {

    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("bannerItems")
    private String bannerItems;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("textDescription")
    private String textDescription;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBannerItems() {
        return bannerItems;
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
