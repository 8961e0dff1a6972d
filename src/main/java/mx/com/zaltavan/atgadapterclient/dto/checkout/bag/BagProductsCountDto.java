/*
 * Wraps the integer productsAdded, read from JSON under the same key, on top of the fields
 * AtgAdapterDto supplies.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class BagProductsCountDto extends AtgAdapterDto {

    /**
     * This is a primitive int, so a missing JSON key leaves 0.
     */
    @SerializedName("productsAdded")
    private int productsAdded;

    public int getProductsAdded() {
        return productsAdded;
    }

    public void setProductsAdded(int productsAdded) {
        this.productsAdded = productsAdded;
    }

    public BagProductsCountDto() {
    }

    public BagProductsCountDto(int productsAdded) {
        this.productsAdded = productsAdded;
    }

    @Override
    public String toString() {
        return "BagProductsCountDto{" +
                "productsAdded=" + productsAdded +
                '}';
    }
}
