/*
 * Validates an OTP code for an identifier by passing three values to the OTP repository: the
 * identifier, the code and the name of the OTP mode stored in OtpConfig. It then resolves a
 * Promise with a ResponseUseCaseBase carrying the repository's Boolean result.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryOtpCode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpCode

class ValidateSecureUseCase(
        private val repository : IRepositoryOtpCode = RepositoryOtpCode.getInstance()
) :  IUseCase<RequestValidateSecureUseCase,ResponseUseCaseBase<Boolean,Boolean>> {

    override fun execute(input: RequestValidateSecureUseCase): Promise<ResponseUseCaseBase<Boolean, Boolean>> {
           return  Promise {
               resolve, reject ->

           val otpMode = OtpConfig.getInstance(true).otpMode
           // If OtpConfig has no OTP mode, the request still goes out with a blank token instead
           // of stopping.
           val token = otpMode?.nameMode ?: ""

           // A null identifier is likewise sent as a blank string.
           repository.validateCode(input.identifier ?: "",input.code,token).then { success->

            val mResponseUseCaseBase = ResponseUseCaseBase<Boolean,Boolean>()
               // Same split as the Shapp variant: the completion flag is always true here, and
               // isSuccess holds the repository's answer.
               mResponseUseCaseBase.responseUseCaseSucces = true
               mResponseUseCaseBase.isSuccess = success
               resolve(mResponseUseCaseBase)
           }

       }
    }

    override fun executeSimple(input: RequestValidateSecureUseCase): ResponseUseCaseBase<Boolean,Boolean> {
        TODO("Not yet implemented")
    }

}
