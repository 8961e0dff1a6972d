/*
 * Registers the ResumeSel parts with Koin: view models and presenters are built fresh on each
 * request, while one interactor instance is shared, so any state it keeps outlives individual
 * screens.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.resumeSel.ResumeSelContract
import mx.com.zaltavan.shoppingapp.creditv2.resumeSel.ResumeSelInteractor
import mx.com.zaltavan.shoppingapp.creditv2.resumeSel.ResumeSelPresenter
import mx.com.zaltavan.shoppingapp.creditv2.resumeSel.ResumeSelViewModel
import org.koin.dsl.module

val resumeSelModule = module {
    factory { ResumeSelViewModel(get(), get(), get()) }

    single<ResumeSelContract.Interactor> { ResumeSelInteractor(get(), get()) }

    factory<ResumeSelContract.Presenter> { ResumeSelPresenter(get()) }
}
