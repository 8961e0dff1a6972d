/*
 * Gson request body that carries the tokenIncode and phone values under those keys.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelPhoneBody(
    @SerializedName("tokenIncode")
    val tokenIncode: String,
    @SerializedName("phone")
    val phone: String
)
