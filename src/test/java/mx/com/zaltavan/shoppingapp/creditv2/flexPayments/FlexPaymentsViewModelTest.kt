package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import android.app.Application
import android.os.Looper
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.di.domainDataModule
import mx.com.zaltavan.credit.di.networkDataSourceModule
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.common.di.commonModule
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.data.credit.flexPayments.FlexPaymentsService
import mx.com.zaltavan.sel.di.selCommonDataSourceModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Flexible payments: the chosen term and monthly amount are sent to a local credit server and the plan is confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlexPaymentsViewModelTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var sent: String? = null

    @Before
    fun setUp() {
        server.createContext("/mw/credit/v1/flexpayments") { exchange ->
            sent = exchange.requestBody.reader().readText()
            val body = """{"code":"00","description":"Plan registrado","data":{}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("credit.url", "http://127.0.0.1:${server.address.port}/")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkDataSourceModule, domainDataModule, commonModule, selCommonDataSourceModule,
                module { single { AppUtils(androidContext()) }; single(named("firebase.util")) { FirebaseManager() } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun chosenPlanIsSentAndConfirmed() {
        val viewModel = FlexPaymentsViewModel(FlexPaymentsPresenter(FlexPaymentsInteractor(
            get(FlexPaymentsService::class.java), get(CreditCacheManager::class.java), get(DetailCardService::class.java))))
        val states = mutableListOf<FlexPaymentsContract.FlexPaymentsStates?>()
        viewModel.flexPayments.observeForever { states.add(it) }

        viewModel.executeAction(FlexPaymentsContract.FlexPaymentsActions.EndFlexPayment("6", "1", "541.75"))
        val end = System.currentTimeMillis() + 10_000
        while (states.none { it is FlexPaymentsContract.FlexPaymentsStates.OnEndFlexPayment } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val result = (states.last() as FlexPaymentsContract.FlexPaymentsStates.OnEndFlexPayment).result
        assertTrue(result.toString(), result is Result.Success)
        val body = JsonParser.parseString(sent).asJsonObject
        assertEquals("6", body["termId"].asString)
        assertEquals("1", body["cardId"].asString)
        assertEquals("541.75", body["amountToMonth"].asString)
    }
}
