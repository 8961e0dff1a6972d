/*
 * Koin module that wires the last-password-reset chain from data source to repository to use case
 * to WebViewViewModel. Each layer is resolved by type from the one registered before it.
 */
package mx.com.zaltavan.shoppingapp.common.changepassword.di

import mx.com.zaltavan.shoppingapp.common.changepassword.data.datasource.ICheckLastPasswordResetRemoteDataSource
import mx.com.zaltavan.shoppingapp.common.changepassword.data.repository.CheckLastPasswordResetRepositoryImpl
import mx.com.zaltavan.shoppingapp.common.changepassword.domain.repository.ICheckLastPasswordResetRepository
import mx.com.zaltavan.shoppingapp.common.changepassword.domain.use_case.CheckLastPasswordResetUseCase
import mx.com.zaltavan.shoppingapp.common.changepassword.framework.CheckLastPasswordResetRemoteDataSource
import mx.com.zaltavan.shoppingapp.common.changepassword.presenter.viewmodels.WebViewViewModel
import org.koin.dsl.module

/**
 * These bindings resolve only after this module is loaded into the running Koin application.
 */
val checkLastPasswordResetModule = module {

    // Data Source
    single<ICheckLastPasswordResetRemoteDataSource> {
        CheckLastPasswordResetRemoteDataSource()
    }

    // Repositories
    single<ICheckLastPasswordResetRepository> {
        // get() resolves the data source registered above by its interface type.
        CheckLastPasswordResetRepositoryImpl(get())
    }

    // UseCases
    single {
        CheckLastPasswordResetUseCase(get<ICheckLastPasswordResetRepository>())
    }

    // ViewModels
    factory {
        // factory rather than single, so each request builds a new view model while all of them
        // share the singleton use case.
        WebViewViewModel(get<CheckLastPasswordResetUseCase>())
    }

}
