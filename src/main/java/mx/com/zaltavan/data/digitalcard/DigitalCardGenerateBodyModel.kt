package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * Body that asks for a digital card for the signed-in profile.
 */
data class DigitalCardGenerateBodyModel(
    @SerializedName("userId")
    val userId: String
)
