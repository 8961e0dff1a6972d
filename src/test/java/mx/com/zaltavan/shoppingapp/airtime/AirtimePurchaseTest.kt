package mx.com.zaltavan.shoppingapp.airtime

import android.content.Intent
import java.time.Duration
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.checkout.assertStopsInSoftTokenSdk
import mx.com.zaltavan.shoppingapp.checkout.idleStoppedScreen
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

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
        assertStopsInSoftTokenSdk("mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimePresenter.<init>") {
            controller.newIntent(Intent(main, main.javaClass).putExtra("goTo", "recargas").putExtra("type", "air time")
                .putExtra("desc", "Recarga tiempo aire"))
            awaitMain { false }
        }
        idleStoppedScreen(Duration.ofMillis(100))
    }
}
