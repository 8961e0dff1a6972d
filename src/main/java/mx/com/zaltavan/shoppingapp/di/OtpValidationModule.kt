/*
 * Koin module wiring OTP validation; each get() resolves a dependency by the type of the
 * constructor's parameter.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationContract
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationInteractor
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationPresenter
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val otpValidationModule = module {
    viewModel { OtpValidationViewModel(get()) }
    // One instance is created when first requested and then shared by every consumer of this
    // contract type.
    single<OtpValidationContract.Interactor> { OtpValidationInteractor(get()) }
    single<OtpValidationContract.Presenter> { OtpValidationPresenter(get()) }
}
