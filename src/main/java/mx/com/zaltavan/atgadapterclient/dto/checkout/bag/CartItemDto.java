/*
 * Identifies one cart line by commerce item, product, catalog reference, seller SKU and seller,
 * with its quantity, as a Gson-mapped JSON body. Unlike its sibling classes, it is not Parcelable,
 * so it is not passed through Android Parcels.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import com.google.gson.annotations.SerializedName;

public class CartItemDto {

    @SerializedName("commerceItemId")
    private String commerceItemId;

    @SerializedName("productId")
    private String productId;

    @SerializedName("catalogRefId")
    private String catalogRefId;

    /**
     * A primitive int, so a quantity missing from the JSON deserializes as 0, and a new instance
     * also sends 0 until setQuantity is called.
     */
    @SerializedName("quantity")
    private int quantity;

    @SerializedName("sellerSkuId")
    private String sellerSkuId;

    @SerializedName("sellerId")
    private String sellerId;

    public String getCommerceItemId() {
        return commerceItemId;
    }

    public void setCommerceItemId(String commerceItemId) {
        this.commerceItemId = commerceItemId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCatalogRefId() {
        return catalogRefId;
    }

    public void setCatalogRefId(String catalogRefId) {
        this.catalogRefId = catalogRefId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
