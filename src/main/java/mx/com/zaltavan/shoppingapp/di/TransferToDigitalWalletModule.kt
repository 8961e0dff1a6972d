/*
 * Wires the wallet-transfer screen in Koin: a new view model is built on each request, while the
 * interactor and the presenter are each single shared instances.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransferToDigitalWalletInteractor
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransferToDigitalWalletPresenter
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransfersToWalletContract
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransfersToWalletViewModel
import org.koin.dsl.module

val transfersToWallet = module {
    factory {
        TransfersToWalletViewModel(get())
    }
    single<TransfersToWalletContract.Interactor> { TransferToDigitalWalletInteractor(get(), get()) }
    // Unlike the presenters in the other modules here, this one is a singleton, so every consumer
    // of the Presenter contract gets the same object and any state it holds.
    single<TransfersToWalletContract.Presenter> { TransferToDigitalWalletPresenter(get()) }
}
