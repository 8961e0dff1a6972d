/*
 * Gson model of a generic response: numeric code, description and a nested AppStatusDto status.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

data class AppGenericResponseDto(
    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    private val description: String,
    @SerializedName("status")
    private val status: AppStatusDto
)
