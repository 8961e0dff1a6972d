package mx.com.zaltavan.atgadapterclient.params.account;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ResetPasswordParams extends BaseParams {

    @SerializedName("email")
    private String email;
    @SerializedName("source")
    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("email", email);
        appendParameter("source", source);
        return paramsMap;
    }

    public ResetPasswordParams() {
    }
    
    public ResetPasswordParams(String email) {
        this.email = email;
    }
}
