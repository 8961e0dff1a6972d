/*
 * Builds a GetOptionsOtpPresenter for an OtpChooseVerificationFragment, with new
 * GetOptionsOtpUseCase and ChooseVerificationConfigUseCase instances, and hands it to the fragment
 * through setPresenter.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.di

import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.GetOptionsOtpPresenter
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.ChooseVerificationConfigUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.GetOptionsOtpUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.views.OtpChooseVerificationFragment

class GetOptionsOtpConfigurator {
    fun configure(controller: OtpChooseVerificationFragment) {
        // The fragment is also the presenter's first argument, so the presenter refers back to the
        // object that holds it.
        controller.setPresenter(GetOptionsOtpPresenter(controller, GetOptionsOtpUseCase(), ChooseVerificationConfigUseCase()))
    }
}
