package mx.com.zaltavan.credit.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class CreditCacheResponseSanitizerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)

        // Drops the server's caching headers before the response goes back up the chain.
        return response.newBuilder()
            .removeHeader("Pragma")
            .removeHeader("Cache-Control")
            .removeHeader("Last-Modified")
            .build()
    }
}
