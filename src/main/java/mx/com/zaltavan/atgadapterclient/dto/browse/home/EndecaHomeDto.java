package mx.com.zaltavan.atgadapterclient.dto.browse.home;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class EndecaHomeDto extends AtgAdapterDto {

    @SerializedName("area")
    private String area;
    @SerializedName("homePageContent")
    private List<HomePageContent> homePageContent;

    public void setArea(String area) {
        this.area = area;
    }

    public List<HomePageContent> getHomePageContent() {
        return homePageContent;
    }

    public void setHomePageContent(List<HomePageContent> homePageContent) {
        this.homePageContent = homePageContent;
    }
}
