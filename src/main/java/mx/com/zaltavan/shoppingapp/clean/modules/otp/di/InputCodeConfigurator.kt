/*
 * Sets up the OTP code entry fragment: decides whether it handles email or phone and attaches an
 * InputCodePresenter. configureInputSingle reads the shared OtpConfig instance to pick the mode,
 * calls setEmail, then attaches a presenter built by getPresenter.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.di

import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.InputCodePresenter
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.CodeSecureUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.EmailConfigUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.GetOptionsOtpUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.PhoneConfigUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.ValidateSecureShappUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.ValidateSecureUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.views.OtpCodeFragment

class InputCodeConfigurator {

    /**
     * The same fragment fills the first three presenter parameters, so it must serve each of those
     * roles; each call creates new use case instances.
     */
    fun getPresenter(inputCodeViewController: OtpCodeFragment): InputCodePresenter {
        return InputCodePresenter(
            inputCodeViewController,
            inputCodeViewController,
            inputCodeViewController,
            EmailConfigUseCase(),
            PhoneConfigUseCase(),
            CodeSecureUseCase(),
            ValidateSecureUseCase(),
            ValidateSecureShappUseCase(),
            GetOptionsOtpUseCase()
        )
    }

    fun configureInputSingle(screen: String, controller: OtpCodeFragment) {
        // configOtp may still be null here.
        val configOtp = OtpConfig.getInstance(true).configOtp
        val phoneScreen = configOtp?.phoneNumber?.screen
        // Only an exact match with the phone screen means phone mode; if configOtp or its phone
        // screen is null, phoneScreen is null and any screen name gives true.
        val isEmail = screen != phoneScreen
        // The mode is set before setPresenter, so it is already in place when the presenter is
        // attached.
        controller.setEmail(isEmail)
        controller.setPresenter(getPresenter(controller))
    }
}
