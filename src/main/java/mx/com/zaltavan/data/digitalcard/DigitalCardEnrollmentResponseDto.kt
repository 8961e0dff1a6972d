/*
 * Gson envelope for a digital card enrollment response; only data, the seed payload, is public,
 * while code, description and status stay private.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.data.app.AppStatusDto

data class DigitalCardEnrollmentResponseDto(
    @SerializedName("code")
    private val code: Int,
    @SerializedName("description")
    private val description: String,
    @SerializedName("status")
    private val status: AppStatusDto,
    @SerializedName("data")
    val data: DigitalCardSeedDto,
)
