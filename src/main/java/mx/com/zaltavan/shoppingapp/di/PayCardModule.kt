/*
 * Koin module wiring the PayCard feature, registering its view model, interactor and presenter for
 * injection.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardContract
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardInteractor
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardPresenter
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val payCardModule = module {
    // viewModel scopes instances to the Android lifecycle owner, so they survive configuration
    // changes, unlike the singletons below.
    viewModel { PayCardViewModel(get()) }
    single<PayCardContract.Interactor> { PayCardInteractor(get(), get()) }
    single<PayCardContract.Presenter> { PayCardPresenter(get(), get()) }
}
