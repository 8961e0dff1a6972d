package mx.com.zaltavan.atgadapterclient.dto.browse.itr;

import com.google.gson.annotations.SerializedName;

/**
 * ITR Product Status
 * <p>Holds information about the Stock Status of Products</p>
 *
 */
public class ITRStatus {
    /**
     * The JSON keys come from the annotations on the fields. Renaming a field is safe, but
     * changing the annotation value breaks the mapping.
     */
    @SerializedName("skuId")
    private String skuId;
    @SerializedName("offerId")
    private String offerId;
    /**
     * This is boxed, so it stays null when the response has no "quantity". Check for null before
     * unboxing to int.
     */
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("stockStatus")
    private String stockStatus;

    /**
     * @return SKU ID
     */
    @SerializedName("skuId")
    public String getSkuId() {
        return skuId;
    }

    /**
     * Sets SKU ID
     *
     * @param skuId SKU ID to set
     */
    @SerializedName("skuId")
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * @return Offer ID
     */
    @SerializedName("offerId")
    public String getOfferId() {
        return offerId;
    }

    /**
     * Sets Offer ID
     *
     * @param offerId Offer ID to set
     */
    @SerializedName("offerId")
    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /**
     * @return Product quantities available
     */
    @SerializedName("quantity")
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * Sets Product quantities available
     *
     * @param quantity Product quantities available to set
     */
    @SerializedName("quantity")
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * @return Stock status of product.
     */
    @SerializedName("stockStatus")
    public String getStockStatus() {
        return stockStatus;
    }

    /**
     * Sets Stock status of product.
     *
     * @param stockStatus Stock status of product to set
     */
    @SerializedName("stockStatus")
    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }
}
