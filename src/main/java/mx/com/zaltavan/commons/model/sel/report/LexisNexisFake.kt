/*
 * Gson-mapped response envelope that combines a numeric code, a description, a Status object and
 * the Data payload.
 */
package mx.com.zaltavan.commons.model.sel.report

import com.google.gson.annotations.SerializedName

data class LexisNexisFake(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String,
    @SerializedName("status") val status: Status,
    @SerializedName("data") val data: Data
)
