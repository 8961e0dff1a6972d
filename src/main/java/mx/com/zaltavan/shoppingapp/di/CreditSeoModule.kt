/*
 * Registers the credit SEO objects with Koin: each view model request builds a new instance
 * holding the one shared presenter, which wraps the shared interactor, while promo presenters are
 * built per request from injection parameters.
 */
package mx.com.zaltavan.shoppingapp.di

import androidx.lifecycle.LifecycleCoroutineScope
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditPromosPresenter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoInteractor
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoPresenter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import org.koin.dsl.module

val creditSeoModule = module {

    factory {
        CreditSeoViewModel(presenter = get())
    }

    // Scope and listener are looked up by type in the parameters given at injection time
    factory { params ->
        CreditPromosPresenter(
            params.get<LifecycleCoroutineScope>(),
            params.get()
        )
    }

    // Bound to the contract type, so a lookup by the concrete class would not find it.
    single<CreditSeoContract.Interactor> {
        CreditSeoInteractor(
            get(),
            get()
        )
    }
    single<CreditSeoContract.Presenter> { CreditSeoPresenter(get()) }
}
