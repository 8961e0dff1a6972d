package mx.com.zaltavan.atgadapterclient.params.browse;

import com.google.gson.annotations.SerializedName;
import java.util.HashMap;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class TypeAheadParams extends BaseParams {

    @SerializedName("headers")
    private transient Map<String,String> headers;
    @SerializedName("searchString")
    private String searchString;

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("searchString", searchString);
        return paramsMap;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
    
    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }
}
