package mx.com.zaltavan.atgadapterclient.params.checkoutonepage;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class RecommendationCarouselParams extends BaseParams {

    @SerializedName("page")
    private String page;
    @SerializedName("recommendations")
    private String recommendations;

    public void setPage(String page) {
        this.page = page;
    }

    public void setRecommendations(String recommendations) {
        this.recommendations = recommendations;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("page", page);
        appendParameter("recommendations", recommendations);
        return paramsMap;
    }
}
