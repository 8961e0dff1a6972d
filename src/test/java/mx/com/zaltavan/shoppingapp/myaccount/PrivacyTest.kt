package mx.com.zaltavan.shoppingapp.myaccount

import android.content.Intent
import android.view.View
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.myaccount.privacy.PrivacyFragment
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.myaccountV2.configureaccount.ConfigureAccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Privacy: settings -> privacy -> "cancel my account" opens the account-deletion page (remote config's URL) in the web view screen. */
@RunWith(RobolectricTestRunner::class)
class PrivacyTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun cancelAccountOpensTheDeletionPage() {
        val controller = startMain()
        val main = controller.get()
        mx.com.zaltavan.shoppingapp.browse.signIn(main)
        main.redirectMyAccount()
        main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }.findViewById<View>(R.id.txtConfigureAccount).performClick()
        main.waitFor { (main.mTabStacker.currentTopFragment as? ConfigureAccountFragment)?.view }.findViewById<View>(R.id.myaccount_privacyText).performClick()
        val privacy = main.waitFor { (main.mTabStacker.currentTopFragment as? PrivacyFragment)?.view }
        while (shadowOf(main).nextStartedActivity != null) { /* earlier screens' launches */ }

        // "Cancelar mi cuenta": its words, a finger's height, tapped with a finger.
        val cancel = privacy.findViewById<TextView>(R.id.txt_cancel_account)
        assertEquals("Cancelar mi cuenta", cancel.text.toString())
        assertTrue("${cancel.height}", cancel.height >= 48 * main.resources.displayMetrics.density)
        tap(main, cancel)
        val page: Intent = main.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(ModalWebViewNavigationActivity::class.java.name, page.component!!.className)
        assertEquals(main.getString(R.string.my_account_privacy), page.getStringExtra("title"))
        assertEquals(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlPrivacy), page.getStringExtra("url"))
        controller.pause().stop().destroy()
    }
}
