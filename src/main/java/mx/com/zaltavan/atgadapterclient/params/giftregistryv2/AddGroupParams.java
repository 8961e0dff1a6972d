package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddGroupParams extends BaseParams {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("groupName")
    private String groupName;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("groupName", groupName);
        return paramsMap;
    }
}
