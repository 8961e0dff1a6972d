package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * profileId goes out under the JSON key "userId", not "profileId"; left null it is not sent.
 */
data class DCVVValidationBodyDto(
    @SerializedName("otp")
    val otp: String,
    @SerializedName("cvv")
    val cvv: String,
    @SerializedName("userId")
    val profileId: String? = null,
    @SerializedName("seed")
    val seed: DCVVValidationSeedDto
)
