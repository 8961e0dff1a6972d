/*
 * Registers the add-card bindings in Koin. The interactor and presenter are shared single
 * instances bound to their contract interfaces, and the view model is built anew on each request,
 * with all constructor arguments resolved from the container.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.addCard.AddCardContract
import mx.com.zaltavan.shoppingapp.creditv2.addCard.AddCardInteractor
import mx.com.zaltavan.shoppingapp.creditv2.addCard.AddCardPresenter
import mx.com.zaltavan.shoppingapp.creditv2.addCard.AddCardViewModel
import org.koin.dsl.module

val addCardModule = module {
    single<AddCardContract.Interactor> {
        AddCardInteractor(get(), get()) }
    single<AddCardContract.Presenter> {
        AddCardPresenter(get(), get())
    }
    // A factory rather than a single, so every injection point gets its own AddCardViewModel.
    factory {
        AddCardViewModel(get())
    }
}
