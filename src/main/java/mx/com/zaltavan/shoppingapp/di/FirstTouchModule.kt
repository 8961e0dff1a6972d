/*
 * Registers the FirstTouch chain for Koin: each FirstTouchViewModel is new, while its presenter
 * and the interactor pairing FirstTouchService with CreditCacheManager are each created once and
 * shared.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.firstTouch.FirstTouchService
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchContract
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchInteractor
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchPresenter
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchViewModel
import org.koin.dsl.module

val firstTouchModule = module {
    factory { FirstTouchViewModel(get<FirstTouchContract.Presenter>()) }
    single<FirstTouchContract.Interactor> {
        FirstTouchInteractor(
            get<FirstTouchService>(),
            get<CreditCacheManager>()
        )
    }
    // Because the presenter is single, it keeps the interactor it was first built with and is
    // shared by every FirstTouchViewModel the factory above creates.
    single<FirstTouchContract.Presenter> { FirstTouchPresenter(get<FirstTouchContract.Interactor>()) }
}
