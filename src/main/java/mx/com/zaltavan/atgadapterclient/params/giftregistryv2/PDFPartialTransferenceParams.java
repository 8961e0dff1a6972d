package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransactionStatusPdfObject;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class PDFPartialTransferenceParams extends BaseParams {

    @SerializedName("eventDate")
    private String eventDate;
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("profileId")
    private String profileId;
    @SerializedName("transactionStatusObject")
    private TransactionStatusPdfObject transactionStatusObject;
    @SerializedName("type")
    private String type;

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setTransactionStatusObject(TransactionStatusPdfObject transactionStatusObject) {
        this.transactionStatusObject = transactionStatusObject;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventDate", eventDate);
        appendParameter("eventId", eventId);
        appendParameter("eventType", eventType);
        appendParameter("profileId", profileId);
        if (transactionStatusObject != null) {
            appendParameter("transactionStatusObject", String.valueOf(transactionStatusObject));
        }
        appendParameter("type", type);
        return paramsMap;
    }
}
