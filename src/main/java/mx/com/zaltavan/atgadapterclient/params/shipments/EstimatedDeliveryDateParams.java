package mx.com.zaltavan.atgadapterclient.params.shipments;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class EstimatedDeliveryDateParams extends BaseParams {

    @SerializedName("apiKey")
    private String apiKey;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("productType")
    private String productType;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("skuId")
    private String skuId;
    @SerializedName("storeId")
    private String storeId;
    @SerializedName("zipCode")
    private String zipCode;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("apiKey", apiKey);
        appendParameter("pageName", pageName);
        appendParameter("productType", productType);
        appendParameter("quantity", quantity);
        appendParameter("skuId", skuId);
        appendParameter("storeId", storeId);
        appendParameter("zipCode", zipCode);
        return paramsMap;
    }
}
