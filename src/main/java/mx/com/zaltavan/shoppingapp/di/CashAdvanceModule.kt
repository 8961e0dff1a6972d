/*
 * Registers the cash advance feature with Koin: the ViewModel gets a presenter, and the presenter
 * is built from the interactor and the router. The service and cache manager reach the interactor
 * only through get(), so a definition for each must be loaded, or creation fails at runtime.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.interactor.CashAdvanceInteractorImpl
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.presenter.CashAdvancePresenterImpl
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.router.CashAdvanceRouterImpl
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceViewModel
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * DI Módulo para los features de Cash Advance.
 * */
val cashAdvanceModule = module {
    viewModel { CashAdvanceViewModel(presenter = get()) }

    // This is a factory, so each ViewModel gets a new presenter, while the interactor and router
    // passed into it are shared singletons.
    factory<CashAdvanceContract.CashAdvancePresenter> { CashAdvancePresenterImpl(interactor = get(), router = get()) }

    single<CashAdvanceContract.CashAdvanceInteractor> { CashAdvanceInteractorImpl(service = get(), cacheManager = get()) }

    // The router has no constructor arguments, so creating it does not depend on any other
    // definition.
    single<CashAdvanceContract.CashAdvanceRouter> { CashAdvanceRouterImpl() }
}
