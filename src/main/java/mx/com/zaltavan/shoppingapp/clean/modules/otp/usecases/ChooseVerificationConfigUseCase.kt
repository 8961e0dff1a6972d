/*
 * Builds the choose-verification configuration for a functionality key by pairing the repository's
 * OTP messages with its choose-verification settings in one OtpConfigResponse. execute and
 * executeSimple build the same result, and execute only wraps it in a promise that it resolves at
 * once.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryOtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpConfig

class ChooseVerificationConfigUseCase(
    private val repository: IRepositoryOtpConfig = RepositoryOtpConfig.getInstance()
) : IUseCase<OtpConfigRequest, ResponseUseCaseBase<OtpConfigResponse, Boolean>> {

    override fun execute(input: OtpConfigRequest): Promise<ResponseUseCaseBase<OtpConfigResponse, Boolean>> = Promise { resolve, _ ->
        val base = ResponseUseCaseBase<OtpConfigResponse, Boolean>()
        base.also {
            it.responseUseCaseSucces = (OtpConfigResponse(repository.getMessages(), repository.getChooseVerification(functionalityKey = input.functionalityKey)))
            // Set to true whatever the repository returned, so a null message or setting still
            // reports success.
            it.isSuccess = true
        }
        resolve(base)
    }

    /**
     * Same steps as execute but returned synchronously, so a repository exception reaches the
     * caller directly.
     */
    override fun executeSimple(input: OtpConfigRequest): ResponseUseCaseBase<OtpConfigResponse, Boolean> {
        val base = ResponseUseCaseBase<OtpConfigResponse, Boolean>()
        base.also {
            it.responseUseCaseSucces = (OtpConfigResponse(repository.getMessages(), repository.getChooseVerification(functionalityKey = input.functionalityKey)))
            it.isSuccess = true
        }
        return base
    }

}
