package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The "order" of a lightweight bag response: item count and cart items, compared with the local bag.
 */
public class LightWeightOrder {

    @SerializedName("totalItemCount")
    private int totalItemCount;
    @SerializedName("cartItems")
    private List<CartItemDto> cartItems;

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public List<CartItemDto> getCartItems() {
        return cartItems;
    }
}
