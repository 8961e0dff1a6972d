package mx.com.zaltavan.atgadapterclient.params.storeZipCode;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class StateOrStoreParams extends BaseParams {

    @SerializedName("productId")
    private String productId;
    @SerializedName("sku")
    private String sku;
    @SerializedName("stateOrCity")
    private String stateOrCity;
    @SerializedName("type")
    private String type;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStateOrCity(String stateOrCity) {
        this.stateOrCity = stateOrCity;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("productId", productId);
        appendParameter("sku", sku);
        appendParameter("stateOrCity", stateOrCity);
        appendParameter("type", type);
        return paramsMap;
    }
}
