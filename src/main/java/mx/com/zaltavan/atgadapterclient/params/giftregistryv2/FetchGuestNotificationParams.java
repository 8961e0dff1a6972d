package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class FetchGuestNotificationParams extends BaseParams {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("sender")
    private String sender;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("sender", sender);
        return paramsMap;
    }
}
