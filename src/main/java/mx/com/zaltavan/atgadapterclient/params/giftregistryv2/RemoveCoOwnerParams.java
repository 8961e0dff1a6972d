package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class RemoveCoOwnerParams extends BaseParams {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("ownerId")
    private String ownerId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("ownerId", ownerId);
        return paramsMap;
    }
}
