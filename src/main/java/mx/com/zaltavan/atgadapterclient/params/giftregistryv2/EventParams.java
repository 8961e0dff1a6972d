package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class EventParams extends BaseParams {

    @SerializedName("ownerId")
    private String ownerId;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("userId")
    private String userId;

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("ownerId", ownerId);
        appendParameter("eventType", eventType);
        appendParameter("userId", userId);
        return paramsMap;
    }

    public EventParams() {
    }
    
    public EventParams(String ownerId, String eventType, String userId) {
        this.ownerId = ownerId;
        this.eventType = eventType;
        this.userId = userId;
    }
}
