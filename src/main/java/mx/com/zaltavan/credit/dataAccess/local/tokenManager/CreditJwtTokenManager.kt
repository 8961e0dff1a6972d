/*
 * Suspending storage contract for access and session-id JWTs: save each, read each as nullable,
 * clear both.
 */
package mx.com.zaltavan.credit.dataAccess.local.tokenManager

interface CreditJwtTokenManager {
    suspend fun saveAccessJwt(token: String)
    suspend fun saveSessionIdJwt(token: String)

    suspend fun getAccessJwt(): String?
    suspend fun getSessionIdJwt(): String?

    suspend fun clearAllTokens()
}
