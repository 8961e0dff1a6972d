package mx.com.zaltavan.atgadapterclient.params.checkout.step3;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ProcessPaypalParams extends BaseParams {

    @SerializedName("action")
    private String action;
    @SerializedName("payerId")
    private String payerId;
    @SerializedName("paypalToken")
    private String paypalToken;

    public void setAction(String action) {
        this.action = action;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public void setPaypalToken(String paypalToken) {
        this.paypalToken = paypalToken;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("action", action);
        appendParameter("payerId", payerId);
        appendParameter("paypalToken", paypalToken);
        return paramsMap;
    }
}
