/*
 * Obtains the credit landing data: labels requested with a cache header, and the access token and
 * credit session id the credit calls need. getCredentials fetches each credential only when none
 * is stored, saving it through the credentials manager. The session step also needs a logged-in
 * user. On that step it also writes the session's full name and wallet number as app properties.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.interactor

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.home.CreditSessionCredentialsModel
import mx.com.zaltavan.data.credit.home.CreditSessionDataDto
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.landing.contract.CreditHomeContract

class CreditHomeInteractorImpl(
    internal val service: CreditService,
    internal val tokenService: CreditTokenService,
    private val appDataUtils: AppDataUtils,
    private val credentialsManager: CreditJwtTokenManager,
    private val cacheManager: CreditCacheManager,
    propertiesManager: PropertiesManager,
) : CreditHomeContract.Interactor {
    private val userId: String? = propertiesManager.readProperty(PropertiesManager.StoredProperty.ProfileId)


    /**
     * The header value comes from the cache manager's short-time setting and is passed to the
     * service with the label prefix.
     */
    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> = safeApiCall {
        val cacheTime = cacheManager.getTimeForHeader( cacheManager.shortTimeCacheAND)
        service.getLabels(prefix,cacheTime)
    }
    override suspend fun getCredentials(): Result<CreditSessionCredentialsModel> {
        // Only freshly fetched credentials are returned; already stored ones leave their field empty
        var token = ""
        var sessionId = ""

        // A null stored token counts as missing. If the server answers with a null or empty token,
        // an Error is returned and nothing is saved.
        if (credentialsManager.getAccessJwt().orEmpty().isEmpty()) {
            when (val result = safeApiCall { tokenService.getToken() }) {
                is Result.Error -> return result
                is Result.Success -> token = result.data.data?.token.orEmpty()
                    .takeIf { it.isNotEmpty() }
                            ?: return Result.Error(Exception("Token is empty"))
            }
            // The token is saved before the session step, so a failed session call still leaves it
            // stored for the next call.
            credentialsManager.saveAccessJwt(token)
        }

        // With a stored session id, or no logged-in user, the session call is skipped and
        // sessionId stays empty.
        if ((credentialsManager.getSessionIdJwt().orEmpty().isNotEmpty()) ||
            !AppContext.getInstance().isLoggedIn
        ) return Result.Success(CreditSessionCredentialsModel(token, sessionId))

        when (val session = safeApiCall { service.getSession() }) {
            is Result.Error -> return session
            is Result.Success -> {
                sessionId = session.data.data.creditSessionId
                // Profile data is written before the session id is stored.
                saveMedData(session)
                credentialsManager.saveSessionIdJwt(sessionId)
            }
        }

        return Result.Success(CreditSessionCredentialsModel(token, sessionId))
    }

    /**
     * Both values are written under fixed keys.
     */
    private fun saveMedData(session: Result.Success<CreditSessionDataDto>) {
        appDataUtils.writeProperty("MedFullName", session.data.data.fullName)
        appDataUtils.writeProperty("MedWalletNumber", session.data.data.walletNumber)
    }
}
