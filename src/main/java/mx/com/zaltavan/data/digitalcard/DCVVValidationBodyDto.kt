package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * profileId goes out under the JSON key "userId", not "profileId".
 */
data class DCVVValidationBodyDto(
    @SerializedName("otp")
    val otp: String,
    @SerializedName("userId")
    val profileId: String,
    @SerializedName("seed")
    val seed: DCVVValidationSeedDto
)
