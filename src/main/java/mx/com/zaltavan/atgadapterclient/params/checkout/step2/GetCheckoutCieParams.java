package mx.com.zaltavan.atgadapterclient.params.checkout.step2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class GetCheckoutCieParams extends BaseParams {

    @SerializedName("orderTotal")
    private String orderTotal;

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("orderTotal", orderTotal);
        return paramsMap;
    }
}
