package mx.com.zaltavan.logsinapp

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManagerImpl
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.core.utils.AlertNotificationManager
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerImpl
import mx.com.zaltavan.credit.network.interceptors.CreditCurlGeneratorInterceptor
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.logsinapp.common.di.logsMainViewModel
import mx.com.zaltavan.logsinapp.common.di.logsRouterModule
import mx.com.zaltavan.logsinapp.mainModule.view.LogsInAppActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Calls made through the network-log interceptor to a local server show in the log viewer, newest first, and in detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogsInAppActivityTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun listsRecordedCallsAndShowsOne() {
        server.createContext("/mw/credit/v1/labels") { exchange ->
            val body = if (exchange.requestMethod == "POST") """{"error":"bad"}""" else """{"labels":[]}"""
            exchange.sendResponseHeaders(if (exchange.requestMethod == "POST") 500 else 200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val utils = AppDataUtils(FirebaseManager.getInstance(), context)
        val tokens = CreditJwtTokenManagerImpl(PreferenceDataStoreFactory.create { File(context.filesDir, "logs_test.preferences_pb") })
        val client = OkHttpClient.Builder()
            .addInterceptor(CreditCurlGeneratorInterceptor(CreditCookiesManagerImpl(context), utils, tokens)).build()
        val url = "http://127.0.0.1:${server.address.port}/mw/credit/v1/labels"
        client.newCall(Request.Builder().url(url).build()).execute().close()
        Thread.sleep(1100) // the log time has seconds: the second call is newer
        client.newCall(Request.Builder().url(url).post("""{"key":"x"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().close()
        startKoin {
            modules(logsRouterModule, logsMainViewModel, module {
                single { utils }
                single { AlertNotificationManager(context) }
            })
        }

        val activity = Robolectric.buildActivity(LogsInAppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_logs)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Registros de la app", activity.supportActionBar!!.title)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewById<TextView>(R.id.tv_log_request).text.contains("POST"))
        assertTrue(first.findViewById<TextView>(R.id.tv_log_path).text.contains(url))

        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("v1/labels", activity.supportActionBar!!.title)
        assertEquals("500", activity.findViewById<TextView>(R.id.tv_request_value).text.toString())
        assertEquals("""{"key":"x"}""", activity.findViewById<TextView>(R.id.tv_request_body_value).text.toString())
        assertEquals("""{"error":"bad"}""", activity.findViewById<TextView>(R.id.tv_response_body_value).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_curl_value).text.startsWith("curl --request POST"))
    }
}
