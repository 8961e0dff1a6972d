/*
 * Koin module wiring the PaymentHub feature; this module value must be loaded into Koin before
 * these bindings can resolve.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubContract
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubInteractor
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubPresenter
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val paymentHubModule = module {
    viewModel { PaymentHubViewModel(get()) }
    single<PaymentHubContract.Interactor> { PaymentHubInteractor(get(), get()) }
    // Unlike the interactor, the presenter's constructor takes only one dependency from the
    // container.
    single<PaymentHubContract.Presenter> { PaymentHubPresenter(get()) }
}
