package mx.com.zaltavan.credit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManagerImpl
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerImpl
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.credit.di.createCache
import mx.com.zaltavan.credit.di.provideAccessOkHttpClient
import mx.com.zaltavan.credit.di.provideCoreDispatcher
import mx.com.zaltavan.credit.di.provideCoreHttpLoggingInterceptor
import mx.com.zaltavan.credit.di.provideDataStore
import mx.com.zaltavan.credit.di.provideRetrofitForCredit
import mx.com.zaltavan.credit.di.provideSessioApiService
import mx.com.zaltavan.credit.network.interceptors.CreditAccessTokenInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditBasicHeadersInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditCacheControlInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditCacheResponseSanitizerInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditCurlGeneratorInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditSessionIdInterceptor
import mx.com.zaltavan.credit.network.mappers.toSwitches
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The credit access client sends a real request to a local server; the log screens' interceptor records it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditAccessClientTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun switchesAreFetchedMappedAndLogged() {
        server.createContext("/mw/credit/v1/switches/functionalities") { exchange ->
            val body = """{"code":"0","data":{"switches":[{"id":3,"key":"FUNCTIONALITY_SEL_REPORT","enabled":true,
                "filters":[{"name":"site","value":"sbb"}]}]}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val utils = AppDataUtils(FirebaseManager.getInstance(), context)
        val tokens = CreditJwtTokenManagerImpl(provideDataStore(context))
        val cookies = CreditCookiesManagerImpl(context)
        val client = provideAccessOkHttpClient(
            provideCoreHttpLoggingInterceptor(), provideCoreDispatcher(),
            CreditAccessTokenInterceptor(utils, tokens), CreditSessionIdInterceptor(tokens),
            CreditBasicHeadersInterceptor(utils, cookies), CreditCurlGeneratorInterceptor(cookies, utils, tokens),
            CreditCacheControlInterceptor(utils), CreditCacheResponseSanitizerInterceptor(), createCache(context)
        )
        val service = provideSessioApiService(
            provideRetrofitForCredit(client, "http://127.0.0.1:${server.address.port}/"), CreditService::class.java
        )

        val switches = runBlocking { service.getFunctionalities(emptyMap()) }.data!!.switches!!.map { it.toSwitches() }

        assertEquals("FUNCTIONALITY_SEL_REPORT", switches[0].key)
        assertTrue(switches[0].enabled)
        assertEquals("sbb", switches[0].filters[0].value)
        assertEquals("functionalities", utils.logs.single().name.substringAfter("/"))
        assertEquals(200, utils.logs.single().status)
    }
}
