/*
 * Request body for generating a one-time password; Gson writes each property under the JSON key
 * named in its annotation.
 */
package mx.com.zaltavan.data.credit.otpValidation

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null.
 */
data class GenerateOtpParams(
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("option")
    val option: String? = null,
    @SerializedName("cardId")
    val cardId: String? = null,
    @SerializedName("encryptedCard")
    val encryptedCard: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("sms")
    val sms: String? = null
)
