/*
 * Registers the downsell chain for Koin: each resolved DownsellViewModel gets the one shared
 * presenter, which holds the one shared interactor built on SelService.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell.DownsellContract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell.DownsellInteractor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell.DownsellPresenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell.DownsellViewModel
import org.koin.dsl.module

val downsellModule = module {

    single<DownsellContract.Interactor> { DownsellInteractor(get<SelService>()) }

    // Being single, this presenter outlives every ViewModel, so whatever state it keeps carries
    // over between screens.
    single<DownsellContract.Presenter> { DownsellPresenter(get<DownsellContract.Interactor>()) }

    factory { DownsellViewModel(get<DownsellContract.Presenter>()) }

}
