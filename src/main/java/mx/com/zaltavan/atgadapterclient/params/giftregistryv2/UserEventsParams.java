package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class UserEventsParams extends BaseParams {

    @SerializedName("emailId")
    private String emailId;
    @SerializedName("profileId")
    private String profileId;

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("emailId", emailId);
        appendParameter("profileId", profileId);
        return paramsMap;
    }
}
