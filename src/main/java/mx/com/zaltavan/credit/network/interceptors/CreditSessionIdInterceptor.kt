package mx.com.zaltavan.credit.network.interceptors

import kotlinx.coroutines.runBlocking

import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManager

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CreditSessionIdInterceptor(
    private val tokenManager: CreditJwtTokenManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val sessionIdJwt: String? = runBlocking { tokenManager.getSessionIdJwt() }

        val builder : Request.Builder = chain.request().newBuilder()


        // Session creation requests are sent without the session id header
        if (!chain.request().url.pathSegments.contains("sessions")) {
            builder.addHeader("creditSessionId", sessionIdJwt.toString())
        }


        return chain.proceed(builder.build())
    }

    companion object
}
