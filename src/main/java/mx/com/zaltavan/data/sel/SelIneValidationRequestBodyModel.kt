/*
 * Gson request body that pairs a tokenIncode string with a boolean scrapingMethod flag.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelIneValidationRequestBodyModel(
    @SerializedName("tokenIncode") val tokenIncode: String,
    @SerializedName("scrapingMethod") val scrapingMethod: Boolean
)
