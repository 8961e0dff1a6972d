package mx.com.zaltavan.atgadapterclient.params.contract;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ContractParams extends BaseParams {

    @SerializedName("eventType")
    private String eventType;
    @SerializedName("profileId")
    private String profileId;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventType", eventType);
        appendParameter("profileId", profileId);
        return paramsMap;
    }
}
