/*
 * Gson request body that names a card by id, not by number; cvv may be null, while virtual and
 * fromSelFlow must always be given.
 */
package mx.com.zaltavan.data.credit.addCard

import com.google.gson.annotations.SerializedName

data class RucCardV2Params(
    @SerializedName("id") val id: String,
    @SerializedName("cvv") val cvv: String? = null,
    @SerializedName("expirationDate") val expirationDate: String = "",
    @SerializedName("virtual") val virtual: String,
    @SerializedName("fromSelFlow") val fromSelFlow: String,
    @SerializedName("location") val location: String = ""
)
