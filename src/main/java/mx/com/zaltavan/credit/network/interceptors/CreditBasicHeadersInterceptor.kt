/*
 * Sets shared headers on each request (stored cookies, device id, application key and a
 * correlation id), then reads the response body into a string and returns the response with a copy
 * of that body.
 */
package mx.com.zaltavan.credit.network.interceptors

import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class CreditBasicHeadersInterceptor(
    private val utils: AppDataUtils,
    private val cookiesManager: CreditCookiesManager
) : Interceptor {

    /**
     * Reading the body consumes its stream, so the response is rebuilt with a new body of the same
     * content type, and a null body stays null.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // 🍪 Leer cookies
        val cookies = runBlocking { cookiesManager.getAllCookiesAsString() }

        // 📌 Headers dinámicos
        val newRequest = originalRequest.newBuilder().apply {
            // header() replaces any value already on the request under the same name, unlike
            // addHeader.
            header("brand", "SBB")
            header("cookie", cookies)
            header("deviceId", utils.getRucAndroidDeviceID())
            header("applicationKey", utils.getDynamicApplicationKey())
            header("X-Correlation-ID", utils.getCoRelationId())
        }.build()

// 🔹 Ejecutar la petición
        val response = chain.proceed(newRequest)

// 🔎 Leer el body completo (lo consume)
        val bodyString = response.body?.string()

// 🔄 Reconstruir body para que lo siga leyendo el resto de la app
        return response.newBuilder()
            .body(bodyString?.toResponseBody(response.body?.contentType()))
            .build()
    }

    companion object
}
