/*
 * Makes sure a credit access token and a credit session id are cached in the token manager,
 * calling the remote services only when the cached value is null or empty. Neither method returns
 * a value: callers depend on the stored result, and each method throws a bare Exception when the
 * remote reply carries no value. A fetched session also stores the holder's name and wallet number
 * through appDataUtils.
 */
package com.zaltavan.credit.landing.model.domain

import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.home.CreditSessionDataDto

class CreditSession(private val service: CreditService,
                    private val tokenService: CreditTokenService,
                    private val tokenManager: CreditJwtTokenManager,
                    private val appDataUtils: AppDataUtils) 
{

    suspend fun getCreditToken()
 {
        var token = tokenManager.getAccessJwt()

        if(token.isNullOrEmpty()) {
            val originalToken = tokenService.getToken()

            // A null data block and a null or empty token both end here, so the non-null
            // assertions below cannot fail.
            if(originalToken.data?.token.isNullOrEmpty())
                throw Exception()

            token = originalToken.data!!.token
            tokenManager.saveAccessJwt(token!!)
        }
    }


    suspend fun getSessionId() {
        var sessionId = tokenManager.getSessionIdJwt()

        if(sessionId.isNullOrEmpty()) {
            val sessionDTO : CreditSessionDataDto = service.getSession()
            if(sessionDTO.data.creditSessionId.length > 0) {
                sessionId = sessionDTO.data.creditSessionId
                tokenManager.saveSessionIdJwt(sessionId)

                saveMedData(sessionDTO)
            } else {
                // The stored name and wallet number are reset to empty strings before the
                // exception is thrown.
                saveMedData(null)
                throw Exception()
            }
        }
    }

    private fun saveMedData(sessionDTO: CreditSessionDataDto?) {
        appDataUtils.writeProperty("MedFullName",
            sessionDTO?.data?.fullName ?: "")

        appDataUtils.writeProperty("MedWalletNumber",
            sessionDTO?.data?.walletNumber ?: "")
    }

}
