/*
 * Registers a Koin singleton CreditCacheManager, built from the Android context and five
 * components resolved from the Koin graph.
 */
package mx.com.zaltavan.credit.di

import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManager
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Módulo para las dependencias de la capa de dominio.
 *
 */
 val domainDataModule = module {

    // The manager is built on first request and then shared by every caller.
    single {
        // The arguments after context are positional, so they must follow the constructor's
        // parameter order, and each type needs a loaded definition or Koin fails when resolving
        // it.
        CreditCacheManager(
            context = androidContext(),
            get<CreditCookiesManager>(),
            get<AppUtils>(),
            get<AppDataUtils>(),
            get<UserManager>(),
            get<CreditSharedPreferences>()
        )
    }
}
