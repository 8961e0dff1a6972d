package mx.com.zaltavan.atgadapterclient.params.browse;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class GetSellersOfferDetailsPdpParams extends BaseParams {

    @SerializedName("skuId")
    private String skuId;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("skuId", skuId);
        return paramsMap;
    }
}
