package mx.com.zaltavan.atgadapterclient.params.product;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class EstimedDeliveryParams extends BaseParams {

    @SerializedName("pageName")
    private String pageName;
    @SerializedName("productType")
    private String productType;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("skuId")
    private String skuId;
    @SerializedName("storeNumber")
    private String storeNumber;
    @SerializedName("zipCode")
    private String zipCode;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("pageName", pageName);
        appendParameter("productType", productType);
        appendParameter("quantity", quantity);
        appendParameter("skuId", skuId);
        appendParameter("storeNumber", storeNumber);
        appendParameter("zipCode", zipCode);
        return paramsMap;
    }
}
