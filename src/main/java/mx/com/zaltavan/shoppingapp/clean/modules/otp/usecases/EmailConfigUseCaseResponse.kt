/*
 * Carries OTP messages, which are always present, together with email settings that may be null.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.atgadapterclient.dto.otp.EmailOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp

class EmailConfigUseCaseResponse(
    val messagesOtp: MessagesOtp,
    val emailOtp: EmailOtp?
)
