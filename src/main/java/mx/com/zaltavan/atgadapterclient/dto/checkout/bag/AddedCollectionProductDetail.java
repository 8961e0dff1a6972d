package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class AddedCollectionProductDetail {

    @SerializedName("quantity")
    private String quantity;

    public String getQuantity() {
        return quantity;
    }
}
