/*
 * Wires the deferred payments screen into Koin: a new view model per request, sharing a single
 * presenter and a single interactor, each resolving its constructor arguments by type from the
 * container.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsInteractor
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsPresenter
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsViewModel
import org.koin.dsl.module

val deferredPaymentsModule = module {

    factory {
        DeferredPaymentsViewModel(get())
    }

    // Created lazily on first request, then reused.
    single<DeferredPaymentsContract.Interactor> {
        DeferredPaymentsInteractor(
            get(),
            get(),
            get()
        )
    }
    single<DeferredPaymentsContract.Presenter> {
        DeferredPaymentsPresenter(
            get(),
            get()
        )
    }
}
