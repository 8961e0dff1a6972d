package mx.com.zaltavan.atgadapterclient.params.checkout.step4;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class CheckoutOrderConfirmationPdfParams extends BaseParams {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("paymentMethod")
    private String paymentMethod;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("orderId", orderId);
        appendParameter("paymentMethod", paymentMethod);
        return paramsMap;
    }
}
