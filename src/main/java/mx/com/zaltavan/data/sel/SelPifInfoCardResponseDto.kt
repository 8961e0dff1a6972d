/*
 * Gson response envelope pairing a success flag and message with one card-information payload.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelPifInfoCardResponseDto(
    @SerializedName("data")
    val data: SelPifDataInfoCardDto,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("msg")
    val msg: String,
)
