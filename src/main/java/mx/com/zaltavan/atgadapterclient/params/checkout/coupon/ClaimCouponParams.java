package mx.com.zaltavan.atgadapterclient.params.checkout.coupon;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ClaimCouponParams extends BaseParams {

    @SerializedName("couponCode")
    private String couponCode;

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("couponCode", couponCode);
        return paramsMap;
    }
}
