package mx.com.zaltavan.atgadapterclient.params.checkout.step2.creditCard;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ChkCreditCardParams extends BaseParams {

    @SerializedName("cardTrusted")
    private boolean cardTrusted;
    @SerializedName("deviceId")
    private String deviceId;

    public void setCardTrusted(boolean cardTrusted) {
        this.cardTrusted = cardTrusted;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("cardTrusted", cardTrusted);
        appendParameter("deviceId", deviceId);
        return paramsMap;
    }
}
