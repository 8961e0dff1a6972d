package mx.com.zaltavan.atgadapterclient.params.storeZipCode;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ZipCodeStoreParams extends BaseParams {

    @SerializedName("productId")
    private String productId;
    @SerializedName("sku")
    private String sku;
    @SerializedName("type")
    private String type;
    @SerializedName("zipCode")
    private String zipCode;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("productId", productId);
        appendParameter("sku", sku);
        appendParameter("type", type);
        appendParameter("zipCode", zipCode);
        return paramsMap;
    }
}
