package mx.com.zaltavan.atgadapterclient.dto.account.address;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class EventInfoGrAddress implements Serializable {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("recipientIndex")
    private String recipientIndex;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getRecipientIndex() {
        return recipientIndex;
    }

    public void setRecipientIndex(String recipientIndex) {
        this.recipientIndex = recipientIndex;
    }
}
