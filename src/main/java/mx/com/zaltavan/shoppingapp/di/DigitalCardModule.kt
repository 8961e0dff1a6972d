/*
 * Wires the digital card screen for Koin: resolving DigitalCardViewModel builds a fresh presenter,
 * which receives the shared interactor, the shared router and a CreditSeedsManager.
 * CreditSeedsManager, DigitalCardService and UserManager are not declared in this module, so Koin
 * throws when resolving them unless another loaded module provides them.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.credit.common.CreditSeedsManager
import mx.com.zaltavan.data.digitalcard.DigitalCardService
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardContracts
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardInteractorImpl
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardPresenterImpl
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardRouterImpl
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardViewModel
import org.koin.dsl.module

val digitalCardModule = module {

    factory {
        DigitalCardViewModel(
            presenter = get<DigitalCardContracts.DigitalCardPresenter>()
        )
    }

    // Factory scope gives each ViewModel its own presenter, while the interactor and router below
    // are single and shared by all of them.
    factory<DigitalCardContracts.DigitalCardPresenter> {
        DigitalCardPresenterImpl(
            get<DigitalCardContracts.DigitalCardInteractor>(),
            get<DigitalCardContracts.DigitalCardRouter>(),
            get<CreditSeedsManager>()
        )
    }


    single<DigitalCardContracts.DigitalCardInteractor> {
        DigitalCardInteractorImpl(
            get<DigitalCardService>(),
            get<UserManager>()
        )
    }

    single<DigitalCardContracts.DigitalCardRouter> {
        DigitalCardRouterImpl()
    }
}
