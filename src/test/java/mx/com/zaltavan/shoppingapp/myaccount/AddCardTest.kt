package mx.com.zaltavan.shoppingapp.myaccount

import android.os.Looper
import android.os.SystemClock
import android.view.View
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.checkout.assertStopsInSoftTokenSdk
import mx.com.zaltavan.shoppingapp.checkout.idleStoppedScreen
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.myaccount.managecards.ManageCardsFragment
import mx.com.zaltavan.shoppingapp.myshoppings.top
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My cards (account tab, payment methods), "add a card": the add-card screen's presenter sets up card enrollment (EnrollmentController -> MyWallet ->
 * CoreEzioSingleton) when it is built, and that stops inside the soft-token SDK, whose hidden name table is empty here.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardTest {

    private val tmpDir = System.getProperty("java.io.tmpdir")

    @After
    fun tearDown() {
        // CoreEzioSingleton points java.io.tmpdir at the app's files dir first.
        System.setProperty("java.io.tmpdir", tmpDir)
        stopKoin()
    }

    @Test
    fun addCardScreenStopsInTheSoftTokenSdk() {
        val main = startMain().get()
        signIn(main, "p102")
        main.openMyCards()
        // "Agregar tarjeta", tapped with a finger, opens the add-card form.
        val add = main.top<ManageCardsFragment>().findViewById<View>(R.id.card_add_cards)

        assertStopsInSoftTokenSdk("mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.carddata.AddCardCheckoutFragment.onCreate") { tap(main, add); awaitMain { false } }
        // The stopped screen's queued work runs here, with the frame whose traversal barrier would fail the next test's first frame.
        idleStoppedScreen(Duration.ofMillis(100))
        // The stopped screen stays among this main screen's fragments, and their next move builds its view: that shows a loading,
        // then stops with no presenter. The next test's start hides a loading left on an earlier activity, and so moves them: the
        // loadings go here (750 ms after they are hidden), the one left up and the one that its going shows.
        repeat(2) {
            ScreenManager.getInstance().deleteProgressDialog()
            val end = SystemClock.uptimeMillis() + 1_000
            while (SystemClock.uptimeMillis() < end) runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
    }
}
