/*
 * After the request proceeds, every response except the new-token service call has its body read
 * fully and re-labelled as a PDF media type. That response also gets the headers last passed to
 * setHeaders. The header list is shared mutable state on the instance and is cleared after one
 * such response, so setHeaders has to be called again before each request that needs it.
 */
package mx.com.zaltavan.credit.network.interceptors

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class EncodingInterceptor : Interceptor {

    private var headersArray: ArrayList<HashMap<String, String>>? = null

    fun setHeaders(headersArray: ArrayList<HashMap<String, String>>?) {
        this.headersArray = headersArray
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val result = chain.proceed(chain.request())
        val url = chain.request().url.toString()

        val newTokenServiceContext = AtgAdapterClient.Operation.GetNewTokenCredit2.serviceContext
        // The check is a plain substring match of the service context against the full URL.
        val isGetNewTokenPdfCall = url.contains(newTokenServiceContext)


        if (!isGetNewTokenPdfCall) {
            val contentType = "application/pdf; charset=UTF-8".toMediaType()
            // bytes() reads the whole body into memory; a null body leaves the rebuilt body null.
            val responseBody = result.body?.bytes()?.toResponseBody(contentType)

            val responseBuilder = result.newBuilder()

            headersArray?.forEach { header ->
                header.forEach { (key, value) ->
                    responseBuilder.header(key ?: "", value ?: "")
                }
            }

            // Clearing happens only on this branch; a token call leaves any pending headers in
            // place.
            headersArray = null // clean headers after the usage

            return responseBuilder
                .body(responseBody)
                .build()
        }

        return result
    }
}
