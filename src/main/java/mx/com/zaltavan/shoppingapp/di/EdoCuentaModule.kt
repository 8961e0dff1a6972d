/*
 * Registers the EdoCuenta chain for Koin: each request gets a new ViewModel, backed by one shared
 * presenter and one shared interactor that combines EdoCuentaService with CreditCacheManager.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.detail.EdoCuentaService
import mx.com.zaltavan.shoppingapp.creditv2.edoCuenta.EdoCuentaContract
import mx.com.zaltavan.shoppingapp.creditv2.edoCuenta.EdoCuentaInteractor
import mx.com.zaltavan.shoppingapp.creditv2.edoCuenta.EdoCuentaPresenter
import mx.com.zaltavan.shoppingapp.creditv2.edoCuenta.EdoCuentaViewModel
import org.koin.dsl.module

val edoCuentaModule = module {
    // This is declared before the singles it depends on, but Koin resolves get calls only when an
    // instance is created, so declaration order inside the module does not matter.
    factory { EdoCuentaViewModel(get<EdoCuentaContract.Presenter>()) }
    single<EdoCuentaContract.Interactor> {
        EdoCuentaInteractor(
            get<EdoCuentaService>(),
            get<CreditCacheManager>()
        )
    }
    single<EdoCuentaContract.Presenter> { EdoCuentaPresenter(get<EdoCuentaContract.Interactor>()) }
}
