/*
 * Registers the login feature's Koin dependencies, so one repository built from a UserManager is
 * shared by the auto-login use case and view model.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.di

import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.AutoLoginUseCase
import mx.com.zaltavan.shoppingapp.myaccount.login.repository.LoginRepositoryImpl
import mx.com.zaltavan.shoppingapp.myaccount.login.viewmodel.LoginViewModel
import org.koin.dsl.module

val loginModule = module {
    single { AutoLoginUseCase(get<LoginRepositoryImpl>()) }
    single { LoginRepositoryImpl(get<UserManager>()) }
    // factory builds a new view model on each request, while each single is created once and
    // reused.
    factory { LoginViewModel(get<LoginRepositoryImpl>()) }
}
