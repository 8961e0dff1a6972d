package mx.com.zaltavan.atgadapterclient.dto.targeters;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the gift registry targeter's home page (TargeterHome).
 */
public class HomePageContent {

    @SerializedName("bannerContent")
    private BannerContent bannerContent;

    public BannerContent getBannerContent() {
        return bannerContent;
    }
}
