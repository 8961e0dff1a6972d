package mx.com.zaltavan.atgadapterclient.params.airtime;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AirTimeParams extends BaseParams {

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("paymentSelection")
    private boolean paymentSelection;
    @SerializedName("source")
    private String source;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPaymentSelection(boolean paymentSelection) {
        this.paymentSelection = paymentSelection;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("deviceId", deviceId);
        appendParameter("paymentSelection", paymentSelection);
        appendParameter("source", source);
        return paramsMap;
    }
}
