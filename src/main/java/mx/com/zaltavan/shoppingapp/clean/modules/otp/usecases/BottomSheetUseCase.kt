/*
 * Looks up the change-info content for one of three OTP screens from the config repository and
 * wraps it in a response object, either through a Promise or directly. Both paths pick the
 * repository getter by screen and pass its result through getResponse, so they differ only in how
 * a failure surfaces.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.OtpScreen
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryOtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryOtpConfig

class BottomSheetUseCase(
    private val repository: IRepositoryOtpConfig = RepositoryOtpConfig.getInstance()
) : IUseCase<OtpScreen, ResponseUseCaseBase<ChangeInfoOtp, Boolean>> {

    override fun execute(input: OtpScreen): Promise<ResponseUseCaseBase<ChangeInfoOtp, Boolean>> = Promise { resolve, reject ->
        try {
            when(input) {
                OtpScreen.Phone -> resolve(getResponse(repository.getChangeInfoPhone()))
                OtpScreen.ChooseVerification -> resolve(getResponse(repository.getChangeInfoChooseVerification()))
                OtpScreen.Email -> resolve(getResponse(repository.getChangeInfoEmail()))
            }

        } catch (e: Exception) {
            // An exception from any repository getter rejects the promise instead of resolving it.
            reject(e)
        }
    }

    /**
     * Leaves isSuccess at whatever ResponseUseCaseBase sets by default and stores the info even
     * when it is null, so callers must check responseUseCaseSucces for null themselves.
     */
    fun getResponse(
        otp: ChangeInfoOtp?
    ): ResponseUseCaseBase<ChangeInfoOtp, Boolean> {
        val base = ResponseUseCaseBase<ChangeInfoOtp, Boolean>()
        base.messageError = ""
        base.responseUseCaseSucces = (otp)
        return base
    }

    /**
     * Unlike execute, a failure here does not propagate at first; it retries with the email
     * getter, and only an exception from that second call reaches the caller.
     */
    override fun executeSimple(input: OtpScreen): ResponseUseCaseBase<ChangeInfoOtp, Boolean> {
        return try {
            when (input) {
                OtpScreen.Phone -> getResponse(repository.getChangeInfoPhone())
                OtpScreen.ChooseVerification -> getResponse(repository.getChangeInfoChooseVerification())
                OtpScreen.Email -> getResponse(repository.getChangeInfoEmail())
            }
        } catch (e: Exception) {
            // Falls back to the email change info
            getResponse(repository.getChangeInfoEmail())
        }
    }
}
