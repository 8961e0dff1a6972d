package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.listeners.SslPinningFailedListener
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK's HTTP client with SSL pinning: no pin can be verified here, so the request is refused before it leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SslPinningInterceptorTest {

    @Test
    fun requestIsRefusedAndTheAppIsTold() {
        val app: Application = ApplicationProvider.getApplicationContext()
        IncodeWelcome.Builder(app, "https://saas-api.incodesmile.com", "key").build()
        var told = 0
        IncodeWelcome.instance.sslPinningFailedListener = object : SslPinningFailedListener {
            override fun onSSLPinningFailed() {
                told++
            }
        }
        var served = 0
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange -> served++; exchange.sendResponseHeaders(200, -1); exchange.close() }
        server.start()
        val client = OkHttpClient.Builder().addInterceptor(SslPinningInterceptor()).build()

        val outcome = runCatching {
            client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/omni/start").build()).execute()
        }
        server.stop(0)

        assertEquals(1, told)
        assertEquals(0, served)
        assertNull(outcome.getOrNull()?.takeIf { it.isSuccessful })
    }
}
