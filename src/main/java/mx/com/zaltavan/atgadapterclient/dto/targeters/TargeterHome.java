package mx.com.zaltavan.atgadapterclient.dto.targeters;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class TargeterHome {

    @SerializedName("homePageContent")
    private List<HomePageContent> homePageContent;
    @SerializedName("image_background")
    private String image_background;
    @SerializedName("logo")
    private String logo;
    @SerializedName("title")
    private String title;

    public List<HomePageContent> getHomePageContent() {
        return homePageContent;
    }

    public String getImage_background() {
        return image_background;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }
}
