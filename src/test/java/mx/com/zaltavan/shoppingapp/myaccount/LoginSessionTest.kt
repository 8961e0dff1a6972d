package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in from the account tab: the login screen's web login (the stand-in tenant's customer, Ana) and the app's ATG
 * token sign-in leave the tab showing her; the next start's auto-login (the splash) signs the stored session in again.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSessionTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun signingInFromTheAccountTabShowsTheCustomer() {
        val main = startMain().get()
        signIn(main)
        val account = main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.rlLogged).visibility)
        assertEquals("Ana López", account.findViewById<TextView>(R.id.txt_user_name).text.toString())
    }

    @Test
    fun theNextStartOpensSignedIn() {
        val first = startMain()
        signIn(first.get())
        first.pause().stop().destroy()

        val account = startAgainOnAccountTab()
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.rlLogged).visibility)
        assertEquals("Ana López", account.findViewById<TextView>(R.id.txt_user_name).text.toString())
    }
}
