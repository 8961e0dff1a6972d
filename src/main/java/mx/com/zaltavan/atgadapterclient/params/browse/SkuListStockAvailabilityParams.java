package mx.com.zaltavan.atgadapterclient.params.browse;

import com.google.gson.annotations.SerializedName;

/**
 * One sku of a StockAvailabilityParams request.
 */
public class SkuListStockAvailabilityParams {

    @SerializedName("skuId")
    private String skuId;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("productName")
    private String productName;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
