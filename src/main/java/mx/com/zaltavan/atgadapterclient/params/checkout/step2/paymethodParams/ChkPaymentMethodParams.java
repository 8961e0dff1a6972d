package mx.com.zaltavan.atgadapterclient.params.checkout.step2.paymethodParams;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ChkPaymentMethodParams extends BaseParams {

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @SerializedName("source")
    private String source;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("deviceId", deviceId);
        appendParameter("paymentMethod", paymentMethod);
        appendParameter("source", source);
        return paramsMap;
    }
}
