/*
 * Same JSON keys and types as AppStatusDto, yet a distinct class, so instances of the two never
 * compare equal.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

data class AppStatusDto2(
    @SerializedName("status")
    private val status: String,
    @SerializedName("statusCode")
    private val statusCode: Int,
    @SerializedName("errorDescription")
    private val errorDescription: String
)
