package mx.com.zaltavan.atgadapterclient.params.shipments;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ShipmentSearchParams extends BaseParams {

    @SerializedName("trackingNumber")
    private String trackingNumber;

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("trackingNumber", trackingNumber);
        return paramsMap;
    }
}
