package mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater;

import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class SaveToLateParams extends BaseParams {

    private String productId;
    private String sku;

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("productId", productId);
        appendParameter("sku", sku);
        return paramsMap;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
