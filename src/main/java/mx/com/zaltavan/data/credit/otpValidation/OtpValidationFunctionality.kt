/*
 * Holds the nullable OTP functionality DTO, the type getFunctionality returns.
 */
package mx.com.zaltavan.data.credit.otpValidation

import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.OtpFunctionalityDTO

data class OtpValidationFunctionality(
    val functionality: OtpFunctionalityDTO?
)
