package mx.com.zaltavan.shoppingapp.myaccount

import android.os.Looper
import android.view.View
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.myaccount.managecards.ManageCardsFragment
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My cards, "add a card": the add-card screen's presenter sets up card enrollment (EnrollmentController -> MyWallet ->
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
        val host = startAccountHost()
        signIn("tok-marta")
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ManageCardsFragment.newInstance(false)).commitNow()
        host.findViewById<View>(R.id.card_add_cards).performClick()

        val error = assertThrows(Throwable::class.java) { awaitMain { false } }
        val trace = generateSequence(error) { it.cause }.flatMap { it.stackTrace.asSequence() }.map { "${it.className}.${it.methodName}" }.toList()
        assertTrue(error.toString(), "mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.carddata.AddCardCheckoutFragment.onCreate" in trace)
        assertTrue(error.toString(), "com.welrotec.idp.mobile.core.ApplicationContextHolder.setContext" in trace)
        // The stopped screen's queued work runs here, with the frame whose traversal barrier would fail the next test's first frame.
        repeat(2) { runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
    }
}
