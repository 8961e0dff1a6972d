package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class CoownerEligibilityParams extends BaseParams {

    @SerializedName("email")
    private String email;
    @SerializedName("eventType")
    private String eventType;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("email", email);
        appendParameter("eventType", eventType);
        return paramsMap;
    }
}
