/*
 * Receives the options screen's results: its settings, the masked email and phone (which can be
 * empty strings), or a failure notice for the masked-data request.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

import mx.com.zaltavan.atgadapterclient.dto.otp.ChooseVerification
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp

interface IGetOptionsOtpView {
    fun setMaskedData(emailMasked: String, phoneMasked: String)
    fun badRequestData()
    fun setConfiguration(chooseVerification: ChooseVerification?, messagesOtp: MessagesOtp?)
}
