package mx.com.zaltavan.shoppingapp.myaccount

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.auth0.LinkingAccountsFragment
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Linking a legacy account: Luis's stored session (the legacy account) is linked to the account he signs in with on the
 * hosted Auth0 page (the stand-in tenant's customer, Marta here); the backend links them and the app signs in with the
 * new account and welcomes it. Saving the session then builds the card wallet (MyWallet -> CoreEzioSingleton), which
 * stops in the soft-token SDK.
 */
@RunWith(RobolectricTestRunner::class)
class LinkingAccountsTest {

    private val tmpDir = System.getProperty("java.io.tmpdir")

    @After
    fun tearDown() {
        // CoreEzioSingleton points java.io.tmpdir at the app's files dir first.
        System.setProperty("java.io.tmpdir", tmpDir)
        System.clearProperty("auth0.customer")
        stopKoin()
    }

    @Test
    fun linksTheLegacyAccountAndSignsInWithTheNewOne() {
        val controller = startMain()
        val main = controller.get()
        signIn(main, "p101")   // his session, signed in on the login screen
        System.setProperty("auth0.customer", "p102")   // the account he signs in with on the hosted page: Marta's
        main.displayFragment(LinkingAccountsFragment())
        main.waitFor { (main.mTabStacker.currentTopFragment as? LinkingAccountsFragment)?.view }.findViewById<android.view.View>(R.id.btnLink).performClick()

        val error = assertThrows(Throwable::class.java) { awaitMain { false } }
        val trace = generateSequence(error) { it.cause }.flatMap { it.stackTrace.asSequence() }.map { "${it.className}.${it.methodName}" }.toList()
        assertTrue(error.toString(), "mx.com.zaltavan.shoppingapp.auth0.LinkingAccountsPresenter.saveAllData" in trace)
        assertTrue(error.toString(), "com.welrotec.idp.mobile.core.ApplicationContextHolder.setContext" in trace)
        // Before that the new account was welcomed and its session opened.
        val welcome = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textview_welcome_title).text.toString()
        assertTrue(welcome, welcome.contains("Marta"))
        assertEquals("Marta", AppContext.getInstance().userFirstName)
        assertTrue(AppContext.getInstance().isLoggedIn)
        repeat(2) { runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }   // the stopped screen's queued frame, as in AddCardTest
    }
}
