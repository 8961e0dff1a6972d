/*
 * Assembles the email OTP configuration for a functionality key from the repository's OTP messages
 * and its email settings, in an EmailConfigUseCaseResponse. The messages are fetched first and
 * gate the rest: when they are null the email settings are not requested and the payload is null.
 * execute resolves a promise with the result at once, while executeSimple returns the same result
 * directly.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryOtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpConfig

class EmailConfigUseCase(
    private val repository: IRepositoryOtpConfig = RepositoryOtpConfig.getInstance()
) : IUseCase<OtpConfigRequest, ResponseUseCaseBase<EmailConfigUseCaseResponse, Boolean>> {

    override fun execute(input: OtpConfigRequest): Promise<ResponseUseCaseBase<EmailConfigUseCaseResponse, Boolean>> = Promise { resolve, _ ->
        val base = ResponseUseCaseBase<EmailConfigUseCaseResponse, Boolean>()
        // Fetched once into a local so the null check and the non-null messagesOtp argument see
        // the same value.
        val messages = repository.getMessages()
        base.also {
            it.responseUseCaseSucces = (
                if (messages != null) {
                    EmailConfigUseCaseResponse(
                        messagesOtp = messages,
                        emailOtp = repository.getEmail(functionalityKey = input.functionalityKey)
                    )
                } else {
                    null
                }
            )
            // Marked successful even when the payload is null, so callers must test
            // responseUseCaseSucces rather than isSuccess to know whether messages were found.
            it.isSuccess = true
        }
        resolve(base)
    }

    /**
     * Mirrors execute step for step, so a change to one must be made in both.
     */
    override fun executeSimple(input: OtpConfigRequest): ResponseUseCaseBase<EmailConfigUseCaseResponse, Boolean> {
        val base = ResponseUseCaseBase<EmailConfigUseCaseResponse, Boolean>()
        val messages = repository.getMessages()
        base.also {
            it.responseUseCaseSucces = (
                if (messages != null) {
                    EmailConfigUseCaseResponse(
                        messagesOtp = messages,
                        emailOtp = repository.getEmail(functionalityKey = input.functionalityKey)
                    )
                } else {
                    null
                }
            )
            it.isSuccess = true
        }
        return base
    }

}
