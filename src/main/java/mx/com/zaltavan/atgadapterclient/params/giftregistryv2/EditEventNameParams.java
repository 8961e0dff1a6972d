package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class EditEventNameParams extends BaseParams {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("imageURL")
    private String imageURL;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("eventName", eventName);
        appendParameter("imageURL", imageURL);
        return paramsMap;
    }
}
