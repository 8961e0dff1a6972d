/*
 * Response wrapper whose status handling comes from AtgAdapterDto; its single payload is read from
 * the key cartHeaderDetails.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * The payload type is CartHeader, not CartHeaderDetails, despite the key name.
 */
public class CartHeaderDto extends AtgAdapterDto{
    /**
     * <li> This variable is used to get the CartHeaderDetails
     */
    @SerializedName("cartHeaderDetails")
    private CartHeader cartHeaderDetails;

    public CartHeader getCartHeaderDetails() {
        return cartHeaderDetails;
    }

    public void setCartHeaderDetails(CartHeader cartHeaderDetails) {
        this.cartHeaderDetails = cartHeaderDetails;
    }
}
