/*
 * Status block parsed by Gson; fields are non-null in Kotlin, yet a missing JSON key leaves them
 * null.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

data class AppStatusDto(
    @SerializedName("status")
    private val status: String,
    @SerializedName("statusCode")
    private val statusCode: Int,
    @SerializedName("errorDescription")
    private val errorDescription: String
)
