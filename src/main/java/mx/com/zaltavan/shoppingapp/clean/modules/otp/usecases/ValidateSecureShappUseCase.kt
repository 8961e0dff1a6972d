/*
 * Builds a Shapp OTP validation request and returns the result through a Promise. The request
 * combines the entered code, the nickname and encrypted card held in the shared OtpConfig, the
 * Shapp source value and the device ID from Utilities. It is sent through the OTP repository, and
 * the repository's Boolean result is wrapped in a ResponseUseCaseBase.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.atgadapterclient.params.ruc.otp.ValidateOTPShappParams
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryOtpCode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryUserID
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpCode
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository.RepositoryUserIdShapp
import mx.com.zaltavan.shoppingapp.common.Utilities

/**
 * The OTP repository defaults to the shared RepositoryOtpCode instance and can be swapped through
 * the constructor.
 */
class ValidateSecureShappUseCase(
        private val repository : IRepositoryOtpCode = RepositoryOtpCode.getInstance(),
        private val repositoryID : IRepositoryUserID = RepositoryUserIdShapp.instanceRepository.getInstance()
) :  IUseCase<RequestValidateSecureShappUseCase,ResponseUseCaseBase<Boolean,Boolean>> {

    override fun execute(input: RequestValidateSecureShappUseCase): Promise<ResponseUseCaseBase<Boolean, Boolean>> {

        return  Promise{
            resolve, reject ->
                val paramsValidate: ValidateOTPShappParams = ValidateOTPShappParams()
                paramsValidate.otp = input.code
                // Nickname and encrypted card are read from OtpConfig when execute runs, not when
                // the use case is created, so they reflect whatever OtpConfig holds at that
                // moment.
                paramsValidate.nickName = OtpConfig.getInstance(true).nickName
                paramsValidate.ecyncno = OtpConfig.getInstance(true).encryptedCard
                paramsValidate.source = SourceLiverpool.Shapp.source
                paramsValidate.deviceId = Utilities.rucAndroidDeviceID
                // The Promise is resolved only inside this callback, once the repository reports
                // its result.
                repository.validateCodeShapp(paramsValidate).then {success->

                  val mResponseUseCaseBase = ResponseUseCaseBase<Boolean,Boolean>()
                    // responseUseCaseSucces marks that the use case finished, while isSuccess
                    // carries the repository's verdict. A rejected code therefore resolves with
                    // responseUseCaseSucces true and isSuccess false.
                    mResponseUseCaseBase.responseUseCaseSucces = true
                    mResponseUseCaseBase.isSuccess = success
                    resolve(mResponseUseCaseBase)
                }

        }

    }

        override fun executeSimple(input: RequestValidateSecureShappUseCase): ResponseUseCaseBase<Boolean,Boolean> {
            TODO("Not yet implemented")
        }

}
