/*
 * Declares the credit landing feature in Koin. The ViewModel takes the home interactor directly,
 * next to the presenter that also wraps it, so both use the same singleton instance. The presenter
 * is created fresh for each resolution, while the interactor is built once, the first time it is
 * requested.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.landing.contract.CreditHomeContract
import mx.com.zaltavan.shoppingapp.creditv2.landing.interactor.CreditHomeInteractorImpl
import mx.com.zaltavan.shoppingapp.creditv2.landing.presenter.CreditHomePresenterImpl
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.CreditViewModel
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * DI Módulo para los features de Credito.
 * */
val creditModule = module {
    // get() matches each of the five arguments by its parameter type, not by its name, so two
    // parameters of the same type receive the same definition.
    viewModel {
        CreditViewModel(
            presenter = get(),
            interactor = get(),
            tokenManager = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    single<CreditHomeContract.Interactor> {
        CreditHomeInteractorImpl(
            service = get(),
            tokenService = get(),
            appDataUtils = get(),
            credentialsManager = get(),
            cacheManager = get(),
            propertiesManager = get()
        )
    }

    // Unlike the card movements presenter, this one is a factory, so each resolution creates a new
    // presenter with no state carried over.
    factory<CreditHomeContract.Presenter> { CreditHomePresenterImpl(interactor = get(), cacheManager = get()) }
}
