/*
 * JSON request body for the card color update; Gson serializes the private fields under the given
 * names.
 */
package mx.com.zaltavan.data.credit.customColorCard

import com.google.gson.annotations.SerializedName

data class UpdateColorCardParams(
	@SerializedName("cardNumber") private var cardNumber: String,
	@SerializedName("keyColor") private var keyColor: String)
