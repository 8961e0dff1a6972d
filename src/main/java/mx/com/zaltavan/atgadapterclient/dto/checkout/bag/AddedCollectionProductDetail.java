package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class AddedCollectionProductDetail {

    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("listPrice")
    private double listPrice;
    @SerializedName("listPriceWithDiscount")
    private double listPriceWithDiscount;

    public Integer getQuantity() {
        return quantity;
    }

    public double getListPrice() {
        return listPrice;
    }

    public double getListPriceWithDiscount() {
        return listPriceWithDiscount;
    }
}
