/*
 * Collects parameters for one product lookup: its id, whether it is hybrid, a fixed
 * cleanProductName of false and an optional SKU.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ProductDetailsParams extends BaseParams{

    private String productId;

    /**
     * Starts false, so hybridProduct is sent as false unless set; calling the setter with null
     * replaces it with null.
     */
    private Boolean hybridProduct=false;

    private String skuId;


    public ProductDetailsParams(){
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Boolean getHybridProduct() {
        return hybridProduct;
    }

    public void setHybridProduct(Boolean hybridProduct) {
        this.hybridProduct = hybridProduct;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    @Override
    public Map<String, String> getParams() {
        super.paramsMap.clear();

        // productId is passed even when null, while skuId below is added only when it is non-null
        // and non-empty.
        appendParameter("productId", productId);
        appendParameter("hybridProduct", hybridProduct);
        // Always false; no field controls it.
        appendParameter("cleanProductName", false);

        if(this.skuId!=null && !skuId.isEmpty()){
            appendParameter("skuId", skuId);
        }

        return paramsMap;
    }


}
