/*
 * Registers the Koin bindings: one shared interactor and presenter, plus a fresh view model each
 * time one is requested.
 */
package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import org.koin.dsl.module

val justMeModule = module {
    single<CustomColorCardContract.Interactor> {
        CustomColorCardInteractor(
            customColorCardService = get()
        )
    }

    single<CustomColorCardContract.Presenter> {
        CustomColorCardPresenter(interactor = get())
    }

    factory { CustomColorCardViewModel(get()) }
}
