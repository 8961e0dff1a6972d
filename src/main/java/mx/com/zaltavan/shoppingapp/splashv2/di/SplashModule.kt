/*
 * Koin module for the splash screen: the helper, logout repository, auto-login use case and its
 * login repository are singletons, and the view model gets a new instance per owner built from
 * those three.
 */
package mx.com.zaltavan.shoppingapp.splashv2.di

import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.AutoLoginUseCase
import mx.com.zaltavan.shoppingapp.myaccount.login.repository.LoginRepositoryImpl
import mx.com.zaltavan.shoppingapp.splashv2.repository.SplashRepositoryImpl
import mx.com.zaltavan.shoppingapp.splashv2.viewmodel.SplashHelper
import mx.com.zaltavan.shoppingapp.splashv2.viewmodel.SplashViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val splashModule = module {
    single { SplashHelper(androidApplication()) }
    single { SplashRepositoryImpl() }
    // Koin resolves definitions lazily, so referencing the repository declared below works.
    single { AutoLoginUseCase(get<LoginRepositoryImpl>()) }
    single { LoginRepositoryImpl(get<UserManager>()) }
    viewModel { SplashViewModel(get<SplashHelper>(), get<SplashRepositoryImpl>(), get<AutoLoginUseCase>()) }
}
