/*
 * Requests a security code from the OTP code repository, passing input.isEmail through, and wraps
 * the promised code in a response whose success flag reflects whether any code came back.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryOtpCode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpCode

class CodeSecureUseCase(
    private val repository: IRepositoryOtpCode = RepositoryOtpCode.getInstance()
) : IUseCase<RequestCodeSecureUseCase, ResponseUseCaseBase<String, Boolean>> {

    /**
     * Repository failures are forwarded unchanged to reject through catch.
     */
    override fun execute(input: RequestCodeSecureUseCase): Promise<ResponseUseCaseBase<String, Boolean>> = Promise { resolve, reject ->
        repository.generateCode(input.isEmail)
            .then { code ->
                val success = (code?.length ?: 0) > 0
                // A null code counts as length 0, so both null and an empty string give isSuccess
                // false, while a code such as "482913" gives true.
                val base = ResponseUseCaseBase<String, Boolean>()
                base.also {
                    it.responseUseCaseSucces = (code)
                    it.isSuccess = success
                    it.messageError = ""
                }
                resolve(base)
            }
            .catch(reject)
    }

    override fun executeSimple(input: RequestCodeSecureUseCase): ResponseUseCaseBase<String, Boolean> {
        TODO("Not yet implemented")
    }

}
