package mx.com.zaltavan.shoppingapp.myaccount

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.auth0.ResetPasswordFromLinkActivity
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Reset password from the e-mail link: the link (with its ticket) opens the app; the splash hands it to the running main
 * screen, which opens the hosted reset page for that ticket; closing it brings the account tab.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordLinkTest {

    @After
    fun tearDown() {
        AppContext.getInstance().deepLinkAppClosed = ""
        stopKoin()
    }

    @Test
    fun theEmailLinkOpensTheResetPageForItsTicket() {
        val controller = startMain()
        val main = controller.get()
        AppContext.getInstance().deepLinkAppClosed = ""   // no link pending from an earlier start
        val link = Uri.parse("https://www.store.example/tienda/users/resetPassword?ticket=TK123")
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).setData(link)).setup()
        val toMain: Intent = main.waitFor { shadowOf(splash.get()).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }

        // The running main screen gets the splash's intent (single top).
        controller.newIntent(toMain)
        val toReset: Intent = main.waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ResetPasswordFromLinkActivity::class.java.name } }
        val reset = Robolectric.buildActivity(ResetPasswordFromLinkActivity::class.java, toReset).setup()
        assertEquals("https://" + main.getString(R.string.auth0_domain) + "/u/reset-password?ticket=TK123",
            shadowOf(reset.get().findViewById<WebView>(R.id.wvResetPassword)).lastLoadedUrl)

        AppContext.getInstance().currentActivity = main   // main is back in front (as its onResume makes it) when the page closes
        reset.get().findViewById<View>(R.id.imgClose).performClick()
        reset.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        main.waitFor { main.mTabStacker.currentTopFragment as? MyAccountFragmentV2 }
        splash.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
