/*
 * Declares access to OTP configuration: a global load returned as a Promise, plus nullable lookups
 * of change-info, email, phone, choose-verification and message settings, three of them keyed by a
 * functionality key.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.ChooseVerification
import mx.com.zaltavan.atgadapterclient.dto.otp.EmailOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.PhoneNumberOtp
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise

interface IRepositoryOtpConfig {
    /**
     * Only this member is asynchronous; every other getter here returns its nullable value
     * directly.
     */
    fun getGlobalConfig(): Promise<Boolean>
    fun getChangeInfoChooseVerification(): ChangeInfoOtp?
    fun getChangeInfoEmail(): ChangeInfoOtp?
    fun getChangeInfoPhone(): ChangeInfoOtp?

    fun getEmail(functionalityKey: String): EmailOtp?
    fun getPhone(functionalityKey: String): PhoneNumberOtp?
    fun getChooseVerification(functionalityKey: String): ChooseVerification?
    fun getMessages(): MessagesOtp?
}
