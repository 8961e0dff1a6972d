package mx.com.zaltavan.atgadapterclient.params.deliveryaddress;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class DeleteDeliveryAddressParams extends BaseParams {

    @SerializedName("locationId")
    private String locationId;
    @SerializedName("nickname")
    private String nickname;

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("locationId", locationId);
        appendParameter("nickname", nickname);
        return paramsMap;
    }
}
