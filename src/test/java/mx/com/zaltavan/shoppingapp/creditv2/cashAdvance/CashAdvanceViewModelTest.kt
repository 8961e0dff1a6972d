package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceViewModel
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.respond
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.cashAdvanceModule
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

/** The cash-advance view model (cashAdvanceModule) lists the card's SPEI accounts from a local credit server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashAdvanceViewModelTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Before
    fun setUp() {
        server.respond("/mw/credit/v1/cards/7/spei") {
            """{"code":0,"data":{"speiList":[{"clabe":"012180001234567891","alias":"Nómina"}]}}"""
        }
        server.start()
        System.setProperty("credit.url", "http://127.0.0.1:${server.address.port}/")
        startCreditKoin(cashAdvanceModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun speiAccountsOfTheCardAreListed() {
        val viewModel = get<CashAdvanceViewModel>(CashAdvanceViewModel::class.java)
        val states = mutableListOf<CashAdvanceContract.CashAdvanceStates>()
        viewModel.cashAdvance.observeForever { states.add(it) }

        viewModel.executeAction(CashAdvanceContract.CashAdvanceActions.GetListSpei("7"))
        idleUntil { states.any { it is CashAdvanceContract.CashAdvanceStates.OnGetListSpei } }

        assertEquals(CashAdvanceContract.CashAdvanceStates.Loading, states.first())
        assertTrue(states.toString(), states.last() is CashAdvanceContract.CashAdvanceStates.OnGetListSpei)
        val list = (states.last() as CashAdvanceContract.CashAdvanceStates.OnGetListSpei).result!!
        assertEquals("012180001234567891", list.single().clabe)
        assertEquals("Nómina", list.single().name)
    }
}
