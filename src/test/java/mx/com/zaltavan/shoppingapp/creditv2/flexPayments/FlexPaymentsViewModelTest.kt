package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import android.app.Application
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.data.credit.flexPayments.FlexPaymentsService
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.respond
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Flexible payments: the chosen term and monthly amount are sent to a local credit server and the plan is confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlexPaymentsViewModelTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var sent: String? = null

    @Before
    fun setUp() {
        server.respond("/mw/credit/v1/flexpayments") { exchange ->
            sent = exchange.requestBody.reader().readText()
            """{"code":"00","description":"Plan registrado","data":{}}"""
        }
        server.start()
        System.setProperty("credit.url", "http://127.0.0.1:${server.address.port}/")
        startCreditKoin()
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
        idleUntil { states.any { it is FlexPaymentsContract.FlexPaymentsStates.OnEndFlexPayment } }

        val result = (states.last() as FlexPaymentsContract.FlexPaymentsStates.OnEndFlexPayment).result
        assertTrue(result.toString(), result is Result.Success)
        val body = JsonParser.parseString(sent).asJsonObject
        assertEquals("6", body["termId"].asString)
        assertEquals("1", body["cardId"].asString)
        assertEquals("541.75", body["amountToMonth"].asString)
    }
}
