/*
 * Gson body carrying tokenIncode, curp and interviewId, where interviewId alone may be null.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelIneValidationBodyDto(
    @SerializedName("tokenIncode") val tokenIncode: String,
    @SerializedName("curp") val curp: String,
    @SerializedName("interviewId") val interviewId: String?
)
