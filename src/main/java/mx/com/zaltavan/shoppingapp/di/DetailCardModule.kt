/*
 * Registers the detail card view model as a per-request factory over a shared presenter, with the
 * presenter and interactor as singletons bound to their contract interfaces and built from
 * dependencies resolved by type.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardInteractor
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardPresenter
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardViewModel
import org.koin.dsl.module

val detailCardModule = module {

    factory {
        DetailCardViewModel(presenter = get())
    }

    single<DetailCardContract.Interactor> {
        DetailCardInteractor(
            get(),
            get()
        )
    }
    single<DetailCardContract.Presenter> {
        DetailCardPresenter(
            get(),
            get()
        )
    }
}
