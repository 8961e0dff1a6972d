package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class DisassociateProductToEventParams extends BaseParams {

    @SerializedName("commerceItemId")
    private String commerceItemId;
    @SerializedName("shippingGroupId")
    private String shippingGroupId;

    public void setCommerceItemId(String commerceItemId) {
        this.commerceItemId = commerceItemId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("commerceItemId", commerceItemId);
        appendParameter("shippingGroupId", shippingGroupId);
        return paramsMap;
    }
}
