/*
 * Gson request body with tokenIncode and email keys, both non-null strings.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelEmaileBody(
    @SerializedName("tokenIncode")
    val tokenIncode: String,
    @SerializedName("email")
    val email: String
)
