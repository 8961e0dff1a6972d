/*
 * Pairs optional OTP messages with optional verification-choice data, and either one may be null.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.atgadapterclient.dto.otp.ChooseVerification
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp

class OtpConfigResponse(val messagesOtp: MessagesOtp?, val chooseVerification: ChooseVerification?)
