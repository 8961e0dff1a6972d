/*
 * Wires the card movements feature into Koin, so each ViewModel gets a presenter that wraps an
 * interactor, and both receive the cache manager. Each get() resolves its argument by type when
 * the instance is first created.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsContract
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsInteractor
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsPresenter
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsViewModel
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

val cardMovementsModule = module {
    viewModel { CardMovementsViewModel(presenter = get()) }
    single<CardMovementsContract.Interactor> { CardMovementsInteractor(service = get(), cacheManager = get()) }
    // Because this is single, every card movements ViewModel shares one presenter instance, along
    // with any state it holds.
    single<CardMovementsContract.Presenter> { CardMovementsPresenter(interactor = get(), cacheManager = get()) }
}
