/*
 * Pairs a nullable generated-OTP DTO with an identifier that defaults to an empty string.
 */
package mx.com.zaltavan.data.credit.otpValidation

import mx.com.zaltavan.atgadapterclient.dto.credit2.otp.GenerateOtpDataDTO

data class OtpValidationOTPGenerated(
    val otpGenerated: GenerateOtpDataDTO?,
    val identifier: String? = ""
)
