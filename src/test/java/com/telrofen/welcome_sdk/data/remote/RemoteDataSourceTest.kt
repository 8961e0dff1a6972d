package com.telrofen.welcome_sdk.data.remote

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.telrofen.welcome_sdk.data.remote.api.ConferenceQueueApi
import com.telrofen.welcome_sdk.data.remote.api.OmniApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteDataSourceTest {

    @Test
    fun callsGoThroughOmniApiWithTheSessionToken() {
        val seen = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen += exchange.requestMethod + " " + exchange.requestURI + " " + exchange.requestHeaders.getFirst("X-Incode-Hardware-Id")
            val reply = "{\"token\":\"t1\"}"
            exchange.sendResponseHeaders(200, reply.length.toLong())
            exchange.responseBody.use { it.write(reply.toByteArray()) }
        }
        server.start()
        try {
            val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            val omniApi = retrofit.create(OmniApi::class.java)
            val queueApi = retrofit.create(ConferenceQueueApi::class.java)
            val source = RemoteDataSource(omniApi, queueApi, omniApi, queueApi, false)
            val json = "application/json".toMediaType()

            assertEquals("{\"token\":\"t1\"}", source.startOmniSession("{}".toRequestBody(json)).blockingGet().string())
            source.addName("t1", "{\"name\":\"Ana\"}".toRequestBody(json)).blockingFirst()
            source.approveInterview("t1", "i1").blockingFirst()
            assertEquals(listOf("POST /omni/start null", "POST /omni/add/name t1", "POST /omni/process/approve?interviewId=i1 t1"), seen)
        } finally {
            server.stop(0)
        }
    }
}
