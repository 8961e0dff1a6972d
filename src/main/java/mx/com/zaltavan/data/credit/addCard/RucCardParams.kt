/*
 * Gson request body with the raw card number, CVV and expiry date; location may be left out when
 * constructing it.
 */
package mx.com.zaltavan.data.credit.addCard

import com.google.gson.annotations.SerializedName

data class RucCardParams(
    @SerializedName("cardNumber") val cardNumber: String,
    @SerializedName("cvv") val cvv: String,
    @SerializedName("expirationDate") val expirationDate: String,
    @SerializedName("location") val location: String = ""
)
