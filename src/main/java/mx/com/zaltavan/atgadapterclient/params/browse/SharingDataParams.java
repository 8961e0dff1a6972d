package mx.com.zaltavan.atgadapterclient.params.browse;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class SharingDataParams extends BaseParams {

    @SerializedName("isPdp")
    private String isPdp;
    @SerializedName("productId")
    private String productId;

    public void setIsPdp(String isPdp) {
        this.isPdp = isPdp;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("isPdp", isPdp);
        appendParameter("productId", productId);
        return paramsMap;
    }
}
