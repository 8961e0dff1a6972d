package mx.com.zaltavan.atgadapterclient.dto.staticpages;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class StaticPageParams extends BaseParams {

    @SerializedName("page")
    private String page;

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("page", page);
        return paramsMap;
    }
}
