package mx.com.zaltavan.shoppingapp.myaccount

import android.widget.TextView
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.auth0.LinkingAccountsFragment
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.assertStopsInSoftTokenSdk
import mx.com.zaltavan.shoppingapp.checkout.idleStoppedScreen
import mx.com.zaltavan.shoppingapp.common.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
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

        assertStopsInSoftTokenSdk("mx.com.zaltavan.shoppingapp.auth0.LinkingAccountsPresenter.saveAllData") { awaitMain { false } }
        // Before that the new account was welcomed and its session opened.
        val welcome = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textview_welcome_title).text.toString()
        assertTrue(welcome, welcome.contains("Marta"))
        assertEquals("Marta", AppContext.getInstance().userFirstName)
        assertTrue(AppContext.getInstance().isLoggedIn)
        idleStoppedScreen(Duration.ofMillis(100))
    }
}
