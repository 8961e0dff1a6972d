package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.myaccountV2.configureaccount.ConfigureAccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Settings and logout: the account tab's "configure account" opens the settings; logging out there (the backend's
 * session, then the tenant's) leaves a guest with no stored credentials.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsLogoutTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun loggingOutFromTheSettingsLeavesAGuest() {
        val controller = startMain()
        val main = controller.get()
        mx.com.zaltavan.shoppingapp.browse.signIn(main)
        val account = main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.rlLogged).visibility)

        account.tap(main.getString(R.string.menu_configure_account))
        val settings = main.waitFor { (main.mTabStacker.currentTopFragment as? ConfigureAccountFragment)?.view }
        settings.tap(main.getString(R.string.account_row_sign_out))
        // The app takes the settings away and builds the account tab again: the guest's sign-in card.
        val guest = main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view
            ?.takeIf { !AppContext.getInstance().isLoggedIn && it.findViewById<View>(R.id.rlGuest).visibility == View.VISIBLE } }

        // The backend session is closed: an account call now asks to sign in.
        assertEquals(2, atg { WebServicesManager.getInstance().requestGetPreferences(it) }.status.statusCode)
        assertFalse(guest.findViewById<View>(R.id.rlLogged).visibility == View.VISIBLE)
        assertFalse(Auth0CredentialsManager.getInstance().hasValidCredentials())
        controller.pause().stop().destroy()
    }
}
