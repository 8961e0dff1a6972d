/*
 * Registers the Koin bindings for the flex payments screen, chaining view model to presenter to
 * interactor. The interactor is built from the flex payments service, the credit cache manager and
 * the detail card service.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.data.credit.flexPayments.FlexPaymentsService
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsContract
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsInteractor
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsPresenter
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsViewModel
import org.koin.dsl.module

val flexPaymentsModule = module {

    // Each request makes a new view model, but all of them receive the same singleton presenter,
    // and so share one interactor too.
    factory {
        FlexPaymentsViewModel(get<FlexPaymentsContract.Presenter>())
    }

    single<FlexPaymentsContract.Interactor> {
        FlexPaymentsInteractor(get<FlexPaymentsService>(), get<CreditCacheManager>(), get<DetailCardService>())
    }

    single<FlexPaymentsContract.Presenter> {
        FlexPaymentsPresenter(get<FlexPaymentsContract.Interactor>())
    }
}
