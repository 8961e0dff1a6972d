/*
 * Declares the one-time-code operations as Promises: generating a code, with a byEmail flag and a
 * nullable result, and validating a code in two forms.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import mx.com.zaltavan.atgadapterclient.params.ruc.otp.ValidateOTPShappParams
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise

interface IRepositoryOtpCode {
    fun generateCode(byEmail: Boolean): Promise<String?>

    fun validateCode(identifier: String, code: String, functionality: String): Promise<Boolean>

    fun validateCodeShapp(params: ValidateOTPShappParams): Promise<Boolean>
}
