/*
 * Picks a Cache-Control for each request from a custom Cache-Time header given in minutes. It then
 * forces the network for certain endpoints when a stored reload flag is set. The flags are
 * one-shot: a matching request clears its flag, so only the next such request skips the cache. The
 * Cache-Time header itself stays on the request.
 */
package mx.com.zaltavan.credit.network.interceptors

import java.util.concurrent.TimeUnit
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CreditCacheControlInterceptor(private val appDataUtils: AppDataUtils) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath

        // Obtener tiempo desde header o usar 0 (no cache)
        val cacheMin = request.header("Cache-Time")?.toIntOrNull() ?: 0

        // With Cache-Time 5, max-age and max-stale are both 5 minutes. A missing, non-numeric,
        // zero or negative value forces the network.
        var cacheControl = if (cacheMin > 0) {
            CacheControl.Builder()
                .maxAge(cacheMin, TimeUnit.MINUTES)
                .maxStale(cacheMin, TimeUnit.MINUTES)
                .noTransform()
                .build()
        } else {
            CacheControl.FORCE_NETWORK
        }

        // Condiciones personalizadas para forzar red
        when {
            // Each branch compares the encoded path exactly against an operation's service
            // context, and only the first branch that matches runs.
            path == AtgAdapterClient.Operation.GetCardSummaryCredit2.serviceContext -> {
                val reload = appDataUtils.readProperty("reloadSummary")
                if (reload == "true") {
                    cacheControl = CacheControl.FORCE_NETWORK
                    appDataUtils.writeProperty("reloadSummary", "false")
                }
            }

            path == AtgAdapterClient.Operation.GetMedCredit2.serviceContext -> { // Med
                val reloadMed = appDataUtils.readProperty("reloadMed")
                if (reloadMed == "true") {
                    cacheControl = CacheControl.FORCE_NETWORK
                    appDataUtils.writeProperty("reloadMed", "false")
                }
            }

            path == AtgAdapterClient.Operation.GetCardApplyMw.serviceContext -> {
                val reloadSel = appDataUtils.readProperty("reloadSel")
                if (reloadSel == "true") {
                    cacheControl = CacheControl.FORCE_NETWORK
                    appDataUtils.writeProperty("reloadSel", "false")
                }
            }
        }

        // Card detail paths carry an id, so the template has {cardId} removed and is matched as a
        // substring, and paths containing summary are skipped. Either flag forces the network, and
        // both flags are cleared.
        if (request.method == "GET") {
            val serviceContextDetails = AtgAdapterClient.Operation.GetCardDetailsCredit2.serviceContext.replace("{cardId}", "")
            if (path.contains(serviceContextDetails)) {
                if (!path.contains("summary")) {
                    val reloadCardDetail = appDataUtils.readProperty("reloadCardDetail")
                    if (reloadCardDetail == "true" || appDataUtils.hasProperty("reloadCardDetailId")) {
                        cacheControl = CacheControl.FORCE_NETWORK
                        appDataUtils.writeProperty("reloadCardDetail", "false")
                        appDataUtils.removeProperty("reloadCardDetailId")
                    }
                }
            }
        }

        val newRequest = request.newBuilder()
            .cacheControl(cacheControl)
            .build()

        return chain.proceed(newRequest)
    }
}
