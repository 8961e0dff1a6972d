/*
 * Registers the admin-NIP bindings in Koin. The interactor and presenter are shared single
 * instances under their contract interfaces, and a fresh view model is made for each injection.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipContract
import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipInteractor
import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipPresenter
import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipViewModel
import org.koin.dsl.module

val adminNipModule = module {
    single<AdminNipContract.Interactor> {
        AdminNipInteractor(get(), get()) }
    single<AdminNipContract.Presenter> {
        // Unlike the interactor, the presenter resolves only one dependency from the container.
        AdminNipPresenter(get())
    }
    // Each request creates a new AdminNipViewModel.
    factory {
        AdminNipViewModel(get())
    }
}
