package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class SendEmailToCoOwnerParams extends BaseParams {

    @SerializedName("emailId")
    private String emailId;
    @SerializedName("eventId")
    private String eventId;

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("emailId", emailId);
        appendParameter("eventId", eventId);
        return paramsMap;
    }
}
