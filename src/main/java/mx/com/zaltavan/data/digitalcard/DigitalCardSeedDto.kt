package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * Card seed credentials; each field defaults to an empty string but stays nullable, so a JSON null
 * still arrives as null.
 */
data class DigitalCardSeedDto(
    @SerializedName("pin")
    val pin: String? = "",
    @SerializedName("token")
    val token: String? = "",
    @SerializedName("tokenId")
    val tokenId: String? = "",
    @SerializedName("tokenName")
    val tokenName: String? = "",
    @SerializedName("registrationCode")
    val registrationCode: String? = "",
    @SerializedName("partialRegistrationCode")
    val partialRegistrationCode: String? = "",
)
