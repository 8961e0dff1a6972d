/*
 * Gson request body for flow-scoped OTP validation; card fields default to null, and code and
 * location default to empty strings.
 */
package mx.com.zaltavan.data.credit.otpValidation

import com.google.gson.annotations.SerializedName

data class ValidateRucOtpParams(
    @SerializedName("cardId")
    val cardId: String? = null,
    @SerializedName("encryptedCard")
    val encryptedCard: String? = null,
    @SerializedName("code")
    val code: String? = "",
    @SerializedName("location")
    val location: String? = ""
)
