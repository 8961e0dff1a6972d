package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class EditGroupParams extends BaseParams {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("groupUpdatedName")
    private String groupUpdatedName;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupUpdatedName(String groupUpdatedName) {
        this.groupUpdatedName = groupUpdatedName;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("groupId", groupId);
        appendParameter("groupUpdatedName", groupUpdatedName);
        return paramsMap;
    }
}
