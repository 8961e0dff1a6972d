/*
 * Gson body that wraps one token under the JSON key tokenIncode.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelTokenIncodeIntoBody(
    @SerializedName("tokenIncode")
    val tokenIncode: String
)
