package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ValidateEventNameParams extends BaseParams {

    @SerializedName("coownerEmail")
    private String coownerEmail;
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("ownerEmail")
    private String ownerEmail;

    public void setCoownerEmail(String coownerEmail) {
        this.coownerEmail = coownerEmail;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("coownerEmail", coownerEmail);
        appendParameter("eventName", eventName);
        appendParameter("ownerEmail", ownerEmail);
        return paramsMap;
    }
}
