/*
 * Receives the email verification settings together with the shared messages; either value may be
 * null.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

import mx.com.zaltavan.atgadapterclient.dto.otp.EmailOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp

interface IInputCodeEmailView {
    fun setConfigEmail(configEmail: EmailOtp?, messagesOtp: MessagesOtp?)
}
