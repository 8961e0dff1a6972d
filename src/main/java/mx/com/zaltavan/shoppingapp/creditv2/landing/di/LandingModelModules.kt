/*
 * Tells Koin how to build a LandingInteractor from seven dependencies, each resolved from the
 * container; landingModules loads it alongside the view-model module.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.di

import com.zaltavan.credit.landing.model.LandingInteractor
import com.zaltavan.credit.landing.model.domain.CreditSession
import com.zaltavan.credit.landing.model.domain.PutWallet
import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import org.koin.dsl.module

val landingModelModules = module {
    // The factory creates a new LandingInteractor on every request, and the positional arguments
    // must keep the constructor's parameter order.
    factory {
        LandingInteractor(
            get<CreditSession>(),
            get<CreditService>(),
            get<UserManager>(),
            get<CreditCacheManager>(),
            get<AppDataUtils>(),
            get<PutWallet>(),
            get<SelReportInteractor>()
        )
    }
}
