/*
 * Holds non-null OTP messages and the nullable PhoneNumberOtp that PhoneConfigUseCase receives
 * from getPhone.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.PhoneNumberOtp

class PhoneConfigUseResponse(val messagesOtp: MessagesOtp, val emailOtp: PhoneNumberOtp?)
