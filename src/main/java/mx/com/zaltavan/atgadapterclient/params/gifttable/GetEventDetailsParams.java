package mx.com.zaltavan.atgadapterclient.params.gifttable;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class GetEventDetailsParams extends BaseParams {

    @SerializedName("event_no")
    private String event_no;
    @SerializedName("event_type")
    private String event_type;

    public void setEvent_no(String event_no) {
        this.event_no = event_no;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("event_no", event_no);
        appendParameter("event_type", event_type);
        return paramsMap;
    }
}
