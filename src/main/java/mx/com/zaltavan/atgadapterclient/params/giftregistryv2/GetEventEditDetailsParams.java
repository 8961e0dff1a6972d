package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class GetEventEditDetailsParams extends BaseParams {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("profileId")
    private String profileId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("profileId", profileId);
        return paramsMap;
    }
}
