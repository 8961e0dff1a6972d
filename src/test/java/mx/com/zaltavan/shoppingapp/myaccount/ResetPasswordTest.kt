package mx.com.zaltavan.shoppingapp.myaccount

import android.webkit.WebView
import android.widget.EditText
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view.PasswordReestablishedFragment
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view.ResetPasswordFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reset password: an e-mail the backend knows gets the reset link, and the confirmation shows the server's answer. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aKnownEmailGetsTheResetLink() {
        val host = startAccountHost()
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ResetPasswordFragment()).commitNow()
        host.findViewById<EditText>(R.id.email_input).setText(" ana@correo.mx ")
        host.findViewById<android.view.View>(R.id.reset_password_button).performClick()

        awaitMain { host.supportFragmentManager.fragments.any { it is PasswordReestablishedFragment && it.isResumed } }
        val shown = shadowOf(host.findViewById<WebView>(R.id.notification_webview)).lastLoadData.data
        assertTrue(shown, shown.contains("Ana") && shown.contains("ana@correo.mx"))
    }
}
