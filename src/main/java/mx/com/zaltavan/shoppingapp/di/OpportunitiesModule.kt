/*
 * Koin module wiring the opportunities feature: a view model, plus an interactor and a presenter,
 * each of the latter two kept as one shared instance.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesContract
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesInteractor
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesPresenter
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val opportunitiesModule = module {
    viewModel { OpportunitiesViewModel(get()) }
    // Registered under the contract type, so lookups must ask for
    // OpportunitiesContract.Interactor, not the concrete class.
    single<OpportunitiesContract.Interactor> { OpportunitiesInteractor(get(), get()) }
    single<OpportunitiesContract.Presenter> { OpportunitiesPresenter(get(), get()) }
}
