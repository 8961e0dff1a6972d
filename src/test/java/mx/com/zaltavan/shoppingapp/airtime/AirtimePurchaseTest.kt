package mx.com.zaltavan.shoppingapp.airtime

import com.google.android.material.bottomnavigation.BottomNavigationView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.services.presenter.ui.ServicesFragment
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Airtime purchase, from the "Servicios" tab's card once signed in: its first screen builds a presenter that sets up card
 * enrollment (EnrollmentController -> MyWallet -> CoreEzioSingleton), and that stops inside the soft-token SDK, whose
 * hidden name table is empty here, before any phone, card or checkout request.
 */
@RunWith(RobolectricTestRunner::class)
class AirtimePurchaseTest {

    private val tmpDir = System.getProperty("java.io.tmpdir")

    @After
    fun tearDown() {
        // CoreEzioSingleton points java.io.tmpdir at the app's files dir first.
        System.setProperty("java.io.tmpdir", tmpDir)
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun rechargeStopsInTheSoftTokenSdk() {
        val main = startMain().get()
        signIn(main)
        AppContext.getInstance().setLoggedIn(true)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        tabs.selectedItemId = (0 until tabs.menu.size()).map { tabs.menu.getItem(it) }.first { it.title == "Servicios" }.itemId
        val services = main.waitFor { (main.mTabStacker.currentTopFragment as? ServicesFragment)?.view?.takeIf { "Tiempo aire" in it.texts() } }
        val error = assertThrows(Throwable::class.java) {
            services.tap("Tiempo aire")
            main.waitFor<Any> { null }
        }
        val trace = generateSequence(error) { it.cause }.flatMap { it.stackTrace.asSequence() }.map { "${it.className}.${it.methodName}" }.toList()
        assertTrue(error.toString(), "mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimePresenter.<init>" in trace)
        assertTrue(error.toString(), "com.welrotec.idp.mobile.core.ApplicationContextHolder.setContext" in trace)
    }
}
