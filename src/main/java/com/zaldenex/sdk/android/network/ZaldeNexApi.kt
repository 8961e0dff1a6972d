/*
 * Sends requests to the store's profile API through one shared Ktor client and keeps the user
 * token in step with the ZaldeNex object. Each request is built under
 * profile/public/v3/<storeKey>/ on the override origin or a host derived from the store key and
 * environment. Every response can replace the stored token. ensureToken fetches a token at most
 * once at a time, and trackOrder uses it to post a checkout in the background. ZaldeNex.init must
 * run before this object is first used.
 */
package com.zaldenex.sdk.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.zaldenex.sdk.android.TFAPIEnvironment
import com.zaldenex.sdk.android.ZaldeNex
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.appendIfNameAbsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object ZaldeNexApi {
    internal const val TAG = "ZaldeNexApi"

    /**
     * Each trackOrder launch runs on the IO dispatcher and catches its own exceptions, so none
     * reach this scope's Job.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    private val tfClient = HttpClient(CIO) {
        // Non-2xx statuses throw, so callers only see successful bodies or exceptions.
        expectSuccess = true
        engine {
            https {
                // Read once when the client is built on first access to this object, so
                // ZaldeNex.init must run before that, or getServiceDomain throws.
                serverName = ZaldeNex.getServiceDomainOverride()?.ifBlank { null }?.let { Url(it).host }
                    ?: getServiceDomain()
                trustManager = CustomTrustManager(this)
            }
        }
        defaultRequest {
            url {
                // An override is the service's origin (scheme, host, port), as the widget's page URL takes it.
                val override = ZaldeNex.getServiceDomainOverride()?.ifBlank { null }
                // takeFrom copies the override's scheme, host and port; without an override every
                // request goes over HTTPS to the derived host.
                if (override != null) takeFrom(override) else {
                    protocol = URLProtocol.HTTPS
                    host = getServiceDomain()
                }
                // The trailing slash makes relative paths such as "token" and "checkout" resolve
                // beneath this prefix rather than replace its last segment.
                path("profile/public/v3/${ZaldeNex.getStoreKey()}/")
            }
            // This block runs for each request, so a token stored after the client was built is
            // still sent; appendIfNameAbsent leaves a header already set on a request alone.
            ZaldeNex.getToken()?.let {
                headers.appendIfNameAbsent("X-TF-UserToken", it)
            }
        }
        install(ContentNegotiation) { json() }
        HttpResponseValidator {
            validateResponse { response ->
                response.headers["x-tf-usertoken"]?.let {
                    ZaldeNex.__internalSetToken(it)
                }
                // A 204 has no body, so it is turned into an exception before body() can be read.
                if (response.status in setOf(HttpStatusCode.NoContent)) {
                    throw RuntimeException("NoContent response from True Fit API")
                }
            }
        }
    }

    /**
     * Serializes token fetches so concurrent ensureToken callers share one request.
     */
    private val tokenMutex = Mutex()

    private suspend fun getToken(): String {
        //Check network connection
        checkConnection()

        val response =
            tfClient.get("token").body<TokenResponse?>()
        val token = response?.token
        if (token != null) {
            return token
        } else {
            throw RuntimeException("True Fit token API didn't return a token")
        }
    }

    /**
     * An override is returned unchanged; otherwise the host is built from the store key and
     * environment.
     */
    internal fun getServiceDomain(): String {
        val override = ZaldeNex.getServiceDomainOverride()?.ifBlank { null }
        if (override != null) {
            return override
        }

        // For store key acme in Staging this yields acme-consumer.staging followed by the fixed
        // domain suffix; Production and any other value add nothing.
        val envSuffix = when (ZaldeNex.getEnvironment()) {
            TFAPIEnvironment.Development -> ".dev"
            TFAPIEnvironment.Staging -> ".staging"
            else -> ""
        }
        val storeKey =
            ZaldeNex.getStoreKey() ?: throw IllegalStateException("ZaldeNex.init wasn't called")
        return "$storeKey-consumer${envSuffix}.truefitcorp.com"
    }

    /**
     * The first check skips the lock when a token exists; the second, under the lock, lets callers
     * that waited reuse the token the first caller stored.
     */
    internal suspend fun ensureToken(): String {
        return ZaldeNex.getToken() ?: withContext(Dispatchers.IO) {
            tokenMutex.withLock {
                val t = ZaldeNex.getToken()
                if (t == null) {
                    val token = getToken()
                    ZaldeNex.__internalSetToken(token)
                    return@withLock token
                } else {
                    return@withLock t
                }
            }
        }
    }

    @JvmStatic
    fun trackOrder(orderId: String, products: List<TFTrackOrderProduct>) {
        // Returns at once; the post happens later on the IO scope.
        scope.launch {
            try {
                checkConnection()
                // Ensure a token is available
                ensureToken()

                tfClient.post("checkout") {
                    // A null value is skipped by Ktor, so a blank locale or user id is simply left
                    // out of the request.
                    parameter("locale", ZaldeNex.getLocale()?.ifBlank { null })
                    header("X-TF-StoreUserId", ZaldeNex.getUserId()?.ifBlank { null })
                    contentType(ContentType.Application.Json)
                    setBody(
                        TFCheckout(
                            orderId = orderId,
                            deviceType = "mobile",
                            integrationPlatform = "app",
                            products = products
                        )
                    )
                }
            } catch (e: Exception) {
                // Failures are only logged, and the caller is never told.
                Log.e(TAG, "Exception during trackOrder", e)
            }

        }
    }

    private fun checkConnection() {
        val cm =
            ZaldeNex.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only checks that some network is active, not that it can reach the service.
        val isConnected = cm.activeNetwork != null

        if (!isConnected) {
            throw RuntimeException("ZaldeNexApi - no network connection")
        }
    }
}
