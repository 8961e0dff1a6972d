package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class UserEventsPdpParams extends BaseParams {

    @SerializedName("productId")
    private String productId;
    @SerializedName("productSku")
    private String productSku;
    @SerializedName("productType")
    private String productType;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("productId", productId);
        appendParameter("productSku", productSku);
        appendParameter("productType", productType);
        return paramsMap;
    }
}
