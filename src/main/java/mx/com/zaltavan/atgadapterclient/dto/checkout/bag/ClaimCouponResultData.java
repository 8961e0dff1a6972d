package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class ClaimCouponResultData extends AtgAdapterDto {

    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("couponDescription")
    private String couponDescription;
    @SerializedName("shoppingBagSumary")
    private BagSummary shoppingBagSumary;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public BagSummary getShoppingBagSumary() {
        return shoppingBagSumary;
    }
}
