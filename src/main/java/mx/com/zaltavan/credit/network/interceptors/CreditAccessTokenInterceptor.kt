/*
 * Adds auth headers to each outgoing OkHttp request: a JWT from the token manager, an application
 * key and a fixed brand.
 */
package mx.com.zaltavan.credit.network.interceptors

import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import okhttp3.Interceptor
import okhttp3.Response

class CreditAccessTokenInterceptor(
    private val utils: AppDataUtils, private val tokenManager: CreditJwtTokenManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // This blocks the OkHttp thread until the suspend lookup returns, and with no stored token
        // the Authorization header is sent as an empty string.
        val jwtToken = runBlocking { tokenManager.getAccessJwt() } ?: ""
        val newRequest = chain.request().newBuilder().apply {
            addHeader("Authorization", jwtToken)
            addHeader("applicationKey", utils.getDynamicApplicationKey())
            addHeader("brand", "SBB")

        }.build()

        return chain.proceed(newRequest)
    }

    companion object
}
