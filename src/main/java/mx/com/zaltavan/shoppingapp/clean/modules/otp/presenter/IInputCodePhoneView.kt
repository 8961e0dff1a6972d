/*
 * Receives the phone verification settings together with the shared messages; either value may be
 * null.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.PhoneNumberOtp

interface IInputCodePhoneView {
    fun setConfigPhone(configPhone: PhoneNumberOtp?, messagesOtp: MessagesOtp?)
}
