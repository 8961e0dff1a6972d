/*
 * Koin module that registers credit domain objects as factories, so each injection builds a new
 * CreditSession or PutWallet. Their dependencies must be registered in other modules.
 */
package com.zaltavan.credit.landing.di

import com.zaltavan.credit.landing.model.domain.CreditSession
import com.zaltavan.credit.landing.model.domain.PutWallet
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import org.koin.dsl.module

val creditDomainModule = module {
    // The explicit type arguments pick which registered dependency fills each constructor
    // parameter, in order.
    factory { CreditSession(get<CreditService>(), get<CreditTokenService>(), get<CreditJwtTokenManager>(), get<AppDataUtils>()) }
    factory { PutWallet(get<CreditService>()) }
}
