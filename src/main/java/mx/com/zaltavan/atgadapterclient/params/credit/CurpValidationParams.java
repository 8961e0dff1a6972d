/*
 * Sends a token and a curp value as the tokenIncode and curp entries of the inherited map. The
 * @SerializedName names match those keys, so Gson output of this object uses the same names.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CurpValidationParams extends BaseParams {
    @SerializedName("tokenIncode")
    private String token;
    @SerializedName("curp")
    private String curp;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCurp(String curp) {
        this.curp = curp;
    }

    public String getCurp() {
        return curp;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        // The key is tokenIncode, not the field name token.
        appendParameter("tokenIncode" ,token);
        appendParameter("curp" ,curp);
        return paramsMap;
    }
}
