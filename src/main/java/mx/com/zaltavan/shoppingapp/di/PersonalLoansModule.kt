/*
 * Wires the personal-loans screen in Koin: each request builds a new view model holding a new
 * presenter, while all presenters share one interactor and one router.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansContract
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansInteractorImpl
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansPresenterImpl
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansRouterImpl
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view.PersonalLoansViewModel
import org.koin.dsl.module

val personalLoansModule = module {
    factory {
        PersonalLoansViewModel(presenter = get())
    }

    factory<PersonalLoansContract.Presenter> {
        PersonalLoansPresenterImpl(interactor = get(), router = get())
    }

    // A single instance, so state the interactor keeps is shared by every presenter; its service
    // must be bound in another module or Koin fails when this is first resolved.
    single<PersonalLoansContract.Interactor> {
        PersonalLoansInteractorImpl(service = get())
    }

    single<PersonalLoansContract.Router> {
        PersonalLoansRouterImpl()
    }
}
