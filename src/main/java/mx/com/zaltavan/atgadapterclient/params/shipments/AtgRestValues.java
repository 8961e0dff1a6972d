package mx.com.zaltavan.atgadapterclient.params.shipments;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class AtgRestValues {

    @SerializedName("commerceItemId")
    private String commerceItemId;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("skuId")
    private String skuId;

    public String getCommerceItemId() {
        return commerceItemId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setCommerceItemId(String commerceItemId) {
        this.commerceItemId = commerceItemId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
