/*
 * Carries the result of adding a collection to the bag: an overall total plus a list of
 * per-product details. Gson fills both from JSON through the serialized names on the fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class AddedCollectionDto extends AtgAdapterDto {

    @SerializedName("total")
    private AddedCollectionTotal total;
    @SerializedName("addedProductsDetails")
    private List<AddedCollectionProductDetail> addedProductsDetails;

    public AddedCollectionTotal getTotal() {
        return total;
    }

    public void setTotal(AddedCollectionTotal total) {
        this.total = total;
    }

    public List<AddedCollectionProductDetail> getAddedProductsDetails() {
        return addedProductsDetails;
    }

    public void setAddedProductsDetails(List<AddedCollectionProductDetail> addedProductsDetails) {
        this.addedProductsDetails = addedProductsDetails;
    }

    /**
     * Gson uses this constructor and then sets only the fields whose keys appear in the JSON, so a
     * missing total or addedProductsDetails stays null.
     */
    public AddedCollectionDto() {
        this.total = null;
        this.addedProductsDetails = null;
    }

    public AddedCollectionDto(AddedCollectionTotal total, List<AddedCollectionProductDetail> addedProductsDetails) {
        this.total = total;
        this.addedProductsDetails = addedProductsDetails;
    }

    /**
     * Builds its text from the toString of the total and of each list element.
     */
    @Override
    public String toString() {
        return "AddedCollectionDto{" +
                "total=" + total +
                ", addedProductsDetails=" + addedProductsDetails +
                '}';
    }
}
