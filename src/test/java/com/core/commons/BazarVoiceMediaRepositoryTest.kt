package com.core.commons

import com.core.commons.repository.bazarvoice.BazarVoiceMediaRepositoryImpl
import com.core.networking.KtorHttpClientFactory
import com.sun.net.httpserver.HttpServer
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItemType
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.networking.Result
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Ktor client of the app fetches media from a local server; the repository maps it to domain items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BazarVoiceMediaRepositoryTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun mediaIsFetchedAndMapped() {
        var query: String? = null
        server.createContext("/v1/media") { exchange ->
            query = exchange.requestURI.query
            val body = """{"data":{"items":[{"id":"a1","media":{"id":"m1","type":"video",
                "original":{"link":"http://x/v.mp4"}}}]}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val repository = BazarVoiceMediaRepositoryImpl(
            KtorHttpClientFactory().buildNoTokenRequired(), "http://127.0.0.1:${server.address.port}/"
        )

        val result = runBlocking { repository.getMedia("1001", null, null) } as Result.Success<BazarVoiceItems>

        assertEquals("filter=productId:1001", query)
        assertEquals(BazarVoiceItemType.VIDEO, result.data.items[0].bazarvoiceMedia.type)
        assertEquals("http://x/v.mp4", result.data.items[0].bazarvoiceMedia.original)
    }
}
