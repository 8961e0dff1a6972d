/*
 * Builds a PhoneConfigUseResponse from the OTP config repository's messages and from the phone
 * entry for the request's functionality key. execute wraps the work in a Promise, while
 * executeSimple returns it directly. Both run the same steps in the same order.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryOtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpConfig

class PhoneConfigUseCase(
    private val repository: IRepositoryOtpConfig = RepositoryOtpConfig.getInstance()
) :
    IUseCase<OtpConfigRequest, ResponseUseCaseBase<PhoneConfigUseResponse, Boolean>> {

    override fun execute(input: OtpConfigRequest): Promise<ResponseUseCaseBase<PhoneConfigUseResponse, Boolean>> =
        Promise { resolve,_ ->
            var response = ResponseUseCaseBase<PhoneConfigUseResponse, Boolean>()
            // getPhone is called only when getMessages returns non-null; with no messages the body
            // stays null, yet isSuccess is still set to true.
            response.responseUseCaseSucces = repository.getMessages()?.let {
                PhoneConfigUseResponse(
                    it,
                     repository.getPhone(input.functionalityKey)

                )
            }
            response.isSuccess = true
            resolve(response)
        }

    /**
     * Gives the same result as execute, computed on the caller's thread without a Promise.
     */
    override fun executeSimple(input: OtpConfigRequest): ResponseUseCaseBase<PhoneConfigUseResponse, Boolean> {
        var response = ResponseUseCaseBase<PhoneConfigUseResponse, Boolean>()
        response.responseUseCaseSucces = repository.getMessages()?.let {
            PhoneConfigUseResponse(
                it,
                repository.getPhone(input.functionalityKey)
            )
        }
        response.isSuccess = true
        return response
    }


}
