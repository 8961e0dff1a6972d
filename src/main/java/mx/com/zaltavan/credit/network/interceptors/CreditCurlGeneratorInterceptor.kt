/*
 * Turns each outgoing request into a copyable curl command and records it, with the response, in
 * the app's log store. The Authorization, session id and cookie values come from the cookie and
 * token managers, and the device, key and correlation values come from AppDataUtils, before the
 * request proceeds. The response body is read fully into memory once, then used both as log text
 * and as the body of a rebuilt response. The chain gets that rebuilt response back, and a Logs
 * entry with a short URL title, a time of day and the status is stored.
 */
package mx.com.zaltavan.credit.network.interceptors

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.runBlocking

import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManager
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.logs.entities.Logs

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

class CreditCurlGeneratorInterceptor(
    private val cookieStore: CreditCookiesManager,
    private val dataUtils: AppDataUtils,
    private val tokenManager: CreditJwtTokenManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method
        val url = request.url.toString()



        // Each suspend lookup runs inside runBlocking, so the calling network thread waits for all
        // three before the request is sent.
        val cookies = runBlocking { cookieStore.getAllCookiesAsString() }
        val tokenJwt = runBlocking { tokenManager.getAccessJwt() }
        val sessionIdJwt = runBlocking { tokenManager.getSessionIdJwt() }

        val currentCurl = StringBuilder()
        // Every option line ends in a backslash and a newline, so the pasted command continues
        // across lines in a shell.
        val headersSeparator = " \\\n"

        currentCurl.append("curl --request $method$headersSeparator")
        currentCurl.append("  --url $url$headersSeparator")
        // These header values come from the managers and utilities, not from request.headers, so
        // the curl text can differ from what was actually sent.
        currentCurl.append("  --header 'Authorization: $tokenJwt'$headersSeparator")
        currentCurl.append("  --header 'creditSessionId: $sessionIdJwt'$headersSeparator")
        currentCurl.append("  --header 'brand: SBB'$headersSeparator")
        currentCurl.append("  --header 'cookie: $cookies'$headersSeparator")
        currentCurl.append("  --header 'deviceId: ${dataUtils.getRucAndroidDeviceID()}'$headersSeparator")
        currentCurl.append("  --header 'applicationKey: ${dataUtils.getDynamicApplicationKey()}'$headersSeparator")
        currentCurl.append("  --header 'X-Correlation-ID: ${dataUtils.getCoRelationId()}'$headersSeparator")
        currentCurl.append("  --header 'content-type: application/json; charset=UTF-8'$headersSeparator")

        val requestBody = request.body
        var bodyContent = ""
        if (requestBody != null) {
            try {
                val buffer = Buffer()
                // Any failure while copying the body is swallowed, which leaves bodyContent empty
                // and adds no --data line.
                requestBody.writeTo(buffer)
                bodyContent = buffer.readUtf8()
                if (bodyContent.isNotEmpty()) {
                    currentCurl.append("  --data '$bodyContent'$headersSeparator")
                }
            } catch (e: Exception) { }
        }

        val result = chain.proceed(request)
        val bodyString = Buffer()
        // The whole response source is drained into memory; with a null body the buffer stays
        // empty.
        result.body?.source()?.readAll(bodyString)
        // Cloning lets the text be read for the log while the original buffer keeps its bytes for
        // the rebuilt body.
        val responseBuffered = bodyString.clone().readUtf8()

        // The original body has been consumed, so the response is rebuilt with the buffered content
        val response = result.newBuilder()
            .body(bodyString.readByteArray().toResponseBody(result.body?.contentType()))
            .build()


        // Only trailing backslashes and newlines are stripped, so the command still ends with the
        // space before the last separator.
        val curl = currentCurl.toString().trimEnd('\\', '\n')
        val lastTitle = this.getLastWordFromUrl(url)
        // The time uses a 12-hour clock with an AM/PM marker and carries no date.
        val logTime = SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(Date())
        val log = Logs(lastTitle, method, url, bodyContent, responseBuffered, curl, logTime, result.isSuccessful, result.code)
        dataUtils.addLog(log)

        return response
    }

    private fun getLastWordFromUrl(url: String): String {

        try {
            val segments = url.trimEnd('/').split("/")

            if (segments.size >= 3) {

                val lastWord = segments[segments.size - 1]
                val previousWord = segments[segments.size - 2]

                return "$previousWord/${formatName(lastWord)}"
            } else if (segments.size == 2) {
                // With exactly one slash, as in "a/b", only "b" is used.
                return formatName(segments[segments.size - 1])
            } else {
                return formatName(url)
            }

        } catch (e: Exception) {
            return url
        }
    }

    private fun formatName(string: String): String {
        // A 25-character name becomes its first 20 characters plus an ellipsis.
        val isLargeString = string.length > 20
        return if (isLargeString) {
            "${string.take(20)}…"
        } else {
            string
        }
    }
}
