package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.ChooseVerification
import mx.com.zaltavan.atgadapterclient.dto.otp.EmailOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.PhoneNumberOtp
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise

interface IRepositoryOtpConfig {
    /**
     * Unlike the other members, this is read asynchronously through a promise.
     */
    val globalConfig: Promise<Boolean>
    /**
     * Members are nullable, so callers must handle a missing entry or text.
     */
    val changeInfoChooseVerification: ChangeInfoOtp?
    val changeInfoEmail: ChangeInfoOtp?
    val changeInfoPhone: ChangeInfoOtp?

    fun getEmail(explanation: String): EmailOtp?
    fun getPhone(explanation: String): PhoneNumberOtp?
    fun getChooseVerification(explanation: String): ChooseVerification?
    val messages: MessagesOtp?
}
