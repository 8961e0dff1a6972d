/*
 * Gson envelope for a single-card response; callers can read only data, which toModel turns into
 * DigitalCardEntity.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.data.app.AppStatusDto

data class DigitalCardResponseDto(
    @SerializedName("code")
    private val code: Int,
    @SerializedName("description")
    private val description: String,
    @SerializedName("status")
    private val status: AppStatusDto,
    @SerializedName("data")
    val data: DigitalCardDto,
)
