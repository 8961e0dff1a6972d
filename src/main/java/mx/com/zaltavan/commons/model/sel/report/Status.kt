/*
 * Gson-mapped status block: a status string, a numeric status code and an error description.
 */
package mx.com.zaltavan.commons.model.sel.report

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("errorDescription") val errorDescription: String,
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("status") val status: String
)
