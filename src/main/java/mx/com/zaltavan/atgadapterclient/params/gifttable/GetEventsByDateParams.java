package mx.com.zaltavan.atgadapterclient.params.gifttable;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class GetEventsByDateParams extends BaseParams {

    @SerializedName("event_day")
    private String event_day;
    @SerializedName("event_month")
    private String event_month;
    @SerializedName("event_type")
    private String event_type;
    @SerializedName("event_year")
    private String event_year;

    public void setEvent_day(String event_day) {
        this.event_day = event_day;
    }

    public void setEvent_month(String event_month) {
        this.event_month = event_month;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setEvent_year(String event_year) {
        this.event_year = event_year;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("event_day", event_day);
        appendParameter("event_month", event_month);
        appendParameter("event_type", event_type);
        appendParameter("event_year", event_year);
        return paramsMap;
    }
}
