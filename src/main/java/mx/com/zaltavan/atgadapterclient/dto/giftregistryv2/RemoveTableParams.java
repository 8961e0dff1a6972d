package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class RemoveTableParams extends BaseParams {

    @SerializedName("eventId")
    private String eventId;
    @SerializedName("tableId")
    private String tableId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("tableId", tableId);
        return paramsMap;
    }
}
