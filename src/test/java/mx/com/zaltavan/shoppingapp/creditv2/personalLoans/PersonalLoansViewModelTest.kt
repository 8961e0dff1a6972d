package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import android.app.Application
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Locale
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.personaldataloans.LoanCalculationModel
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view.PersonalLoansViewModel
import mx.com.zaltavan.shoppingapp.creditv2.respond
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.personalLoansModule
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

/** The personal-loan calculator (personalLoansModule) gets the monthly payment for the amount typed from a local credit server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalLoansViewModelTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Before
    fun setUp() {
        server.respond("/mw/credit/v1/personal-loans/calculate") { exchange ->
            val sent = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
            val payment = sent["montoPrestamo"].asDouble * sent["factor"].asDouble
            """{"code":0,"data":{"montoMensualidad":"${String.format(Locale.ROOT, "%.2f", payment)}"}}"""
        }
        server.start()
        System.setProperty("credit.url", "http://127.0.0.1:${server.address.port}/")
        startCreditKoin(personalLoansModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun monthlyPaymentIsCalculatedForTheAmount() {
        val viewModel = get<PersonalLoansViewModel>(PersonalLoansViewModel::class.java)
        val states = mutableListOf<PersonalLoansStates>()
        viewModel.loanCalculation.observeForever { states.add(it) }

        viewModel.executeAction(PersonalLoansActions.GetRequestLoanCalculation(LoanCalculationModel("12000", "0.105")))
        idleUntil { states.any { it is PersonalLoansStates.OnGetLoanCalculation } }

        val result = (states.last() as PersonalLoansStates.OnGetLoanCalculation).result
        assertTrue(result.toString(), result is Result.Success)
        assertEquals("1260.00", (result as Result.Success).data.data.montoMensualidad)
    }
}
