/*
 * Registers the services feature with Koin: IServiceRepository resolves to one shared
 * ServiceRepositoryImpl, while each ServicesViewModel request builds a new instance from the
 * resolved CreditJwtTokenManagerKoinHolder.
 */
package mx.com.zaltavan.shoppingapp.services.di

import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.shoppingapp.services.data.repository.ServiceRepositoryImpl
import mx.com.zaltavan.shoppingapp.services.domain.repository.IServiceRepository
import mx.com.zaltavan.shoppingapp.services.presenter.viewModel.ServicesViewModel
import org.koin.dsl.module

val serviceModule = module {

    single<IServiceRepository> { ServiceRepositoryImpl() }

    factory { ServicesViewModel(get<CreditJwtTokenManagerKoinHolder>()) }

}
