package mx.com.zaltavan.shoppingapp.airtime

import android.content.Intent
import android.os.Looper
import java.time.Duration
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Airtime purchase: its first screen (the one the app's "air time" routes open, here its push) builds a presenter that sets up card
 * enrollment (EnrollmentController -> MyWallet -> CoreEzioSingleton), and that stops inside the soft-token SDK, whose
 * hidden name table is empty here, before any phone, card or checkout request. Step 1 (card choice) stops the same way.
 */
@RunWith(RobolectricTestRunner::class)
class AirtimePurchaseTest {

    private val tmpDir = System.getProperty("java.io.tmpdir")

    @After
    fun tearDown() {
        // CoreEzioSingleton points java.io.tmpdir at the app's files dir first.
        System.setProperty("java.io.tmpdir", tmpDir)
        stopKoin()
    }

    @Test
    fun rechargeStopsInTheSoftTokenSdk() {
        val controller = startMain()
        val main = controller.get()
        signIn(main)
        val error = assertThrows(Throwable::class.java) {
            controller.newIntent(Intent(main, main.javaClass).putExtra("goTo", "recargas").putExtra("type", "air time")
                .putExtra("desc", "Recarga tiempo aire"))
            awaitMain { false }
        }
        val trace = generateSequence(error) { it.cause }.flatMap { it.stackTrace.asSequence() }.map { "${it.className}.${it.methodName}" }.toList()
        assertTrue(error.toString(), "mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimePresenter.<init>" in trace)
        assertTrue(error.toString(), "com.welrotec.idp.mobile.core.ApplicationContextHolder.setContext" in trace)
        repeat(2) { runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }   // the stopped screen's queued frame, as in AddCardTest
    }
}
