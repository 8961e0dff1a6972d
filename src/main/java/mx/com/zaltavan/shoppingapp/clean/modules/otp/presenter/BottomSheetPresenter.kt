/*
 * Loads the bottom sheet settings for one OtpScreen through a use case and reports the result to
 * the view.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase

class BottomSheetPresenter(
    private val view: IBoottomSheetView,
    private val useCaseConfig: IUseCase<OtpScreen, ResponseUseCaseBase<ChangeInfoOtp, Boolean>>
) : IBottomSheetPresenter {

    /**
     * On success it passes the payload, which may be null, to view.setConfig. On failure it calls
     * view.badConfig instead.
     */
    override suspend fun getConfig(screen: OtpScreen) {
        useCaseConfig.execute(screen).thenUi {
            if (it.isSuccess)
                view.setConfig(it.responseUseCaseSucces)
            else
                view.badConfig()
        }
    }
}
