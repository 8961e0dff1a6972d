package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.credit.di.domainDataModule
import mx.com.zaltavan.credit.di.networkDataSourceModule
import mx.com.zaltavan.data.common.di.commonModule
import mx.com.zaltavan.sel.di.selCommonDataSourceModule
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceViewModel
import mx.com.zaltavan.shoppingapp.di.cashAdvanceModule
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

/** The cash-advance view model (cashAdvanceModule) lists the card's SPEI accounts from a local credit server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashAdvanceViewModelTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Before
    fun setUp() {
        server.createContext("/mw/credit/v1/cards/7/spei") { exchange ->
            val body = """{"code":0,"data":{"speiList":[{"clabe":"012180001234567891","alias":"Nómina"}]}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("credit.url", "http://127.0.0.1:${server.address.port}/")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkDataSourceModule, domainDataModule, commonModule, selCommonDataSourceModule, cashAdvanceModule,
                module { single { AppUtils(androidContext()) }; single(named("firebase.util")) { FirebaseManager() } })
        }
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
        val end = System.currentTimeMillis() + 10_000
        while (states.none { it is CashAdvanceContract.CashAdvanceStates.OnGetListSpei } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(CashAdvanceContract.CashAdvanceStates.Loading, states.first())
        assertTrue(states.toString(), states.last() is CashAdvanceContract.CashAdvanceStates.OnGetListSpei)
        val list = (states.last() as CashAdvanceContract.CashAdvanceStates.OnGetListSpei).result!!
        assertEquals("012180001234567891", list.single().clabe)
        assertEquals("Nómina", list.single().name)
    }
}
