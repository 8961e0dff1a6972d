/*
 * Body for doCardValidator carrying card and cvv; expirationDate is sent as an empty string unless
 * one is given.
 */
package mx.com.zaltavan.data.credit.addCard

import com.google.gson.annotations.SerializedName

data class CardValidationParams(
    @SerializedName("card") val card: String,
    @SerializedName("cvv") val cvv: String,
    @SerializedName("expirationDate") val expirationDate: String = ""
)
