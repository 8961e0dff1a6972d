/*
 * Registers the Koin bindings for the increase line screen, chaining view model to presenter to
 * interactor. The interactor is built from the increase line service, the credit cache manager and
 * the detail card service.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.data.credit.increaseLine.IncreaseLineService
import mx.com.zaltavan.shoppingapp.creditv2.increaseline.IncreaseLineContract
import mx.com.zaltavan.shoppingapp.creditv2.increaseline.IncreaseLineInteractor
import mx.com.zaltavan.shoppingapp.creditv2.increaseline.IncreaseLinePresenter
import mx.com.zaltavan.shoppingapp.creditv2.increaseline.IncreaseLineViewModel
import org.koin.dsl.module

val increaseLineModule = module {

    // Each request makes a new view model, but all of them receive the same singleton presenter,
    // and so share one interactor too.
    factory {
        IncreaseLineViewModel(get<IncreaseLineContract.Presenter>())
    }

    single<IncreaseLineContract.Interactor> {
        IncreaseLineInteractor(get<IncreaseLineService>(), get<CreditCacheManager>(), get<DetailCardService>())
    }

    single<IncreaseLineContract.Presenter> {
        IncreaseLinePresenter(get<IncreaseLineContract.Interactor>())
    }
}
