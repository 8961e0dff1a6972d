/*
 * Top-level Gson target for an order confirmation response: the orderSuccess key becomes an
 * OrderSuccess object. Any fields inherited from AtgAdapterDto are mapped by Gson as well.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

@SuppressWarnings("all")
public class OrderConfirmationDto extends AtgAdapterDto{

	@SerializedName("orderSuccess")
	private OrderSuccess orderSuccess;

	/**
	 * @return The orderSuccess
	 */
	@SerializedName("orderSuccess")
	public OrderSuccess getOrderSuccess() {
		// Null when the response had no orderSuccess key.
		return orderSuccess;
	}

	/**
	 * @param orderSuccess
	 *            The orderSuccess
	 */
	@SerializedName("orderSuccess")
	public void setOrderSuccess(OrderSuccess orderSuccess) {
		this.orderSuccess = orderSuccess;
	}

}
