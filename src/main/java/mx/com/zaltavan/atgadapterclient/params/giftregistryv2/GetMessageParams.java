package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class GetMessageParams extends BaseParams {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("itemId")
    private String itemId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("itemId", itemId);
        return paramsMap;
    }
}
