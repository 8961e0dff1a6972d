package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class GrAddressListGuestViewParams extends BaseParams {

    @SerializedName("addressId")
    private String addressId;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("addressId", addressId);
        return paramsMap;
    }
}
