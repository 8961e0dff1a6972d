package mx.com.zaltavan.shoppingapp.myaccount

import android.app.Activity
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.ModalConfirmPasswordActivity
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view.PasswordReestablishedFragment
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view.ResetPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The password form over the main screen (nothing in the app opens it yet): the backend refuses a wrong password and takes
 * the signed-in customer's own; "forgotten password" there sends the reset link, and the confirmation shows the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun ModalConfirmPasswordActivity.submit(email: String, password: String) {
        findViewById<TextInputLayout>(R.id.textInputLogin).editText!!.setText(email)
        findViewById<TextInputLayout>(R.id.textInputPassword).editText!!.setText(password)
        findViewById<android.view.View>(R.id.login_button).performClick()
    }

    @Test
    fun theFormRefusesAWrongPasswordAndSendsTheResetLink() {
        val main = startMain().get()
        mx.com.zaltavan.shoppingapp.browse.signIn(main)
        val form = Robolectric.buildActivity(ModalConfirmPasswordActivity::class.java).setup().get()
        form.submit("ana@correo.mx", "Otra1234")
        val refused = main.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals("Usuario o contraseña incorrectos", refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refused.dismiss()
        form.submit("ana@correo.mx", "Secreta1")
        main.waitFor { form.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        val again = Robolectric.buildActivity(ModalConfirmPasswordActivity::class.java).setup().get()
        again.findViewById<android.view.View>(R.id.reset_password_label).performClick()
        val reset = main.waitFor { again.supportFragmentManager.fragments.firstOrNull { it is ResetPasswordFragment && it.isResumed }?.view }
        reset.findViewById<EditText>(R.id.email_input).setText(" ana@correo.mx ")
        reset.findViewById<android.view.View>(R.id.reset_password_button).performClick()
        val done = main.waitFor { again.supportFragmentManager.fragments.firstOrNull { it is PasswordReestablishedFragment && it.isResumed }?.view }
        val shown = shadowOf(done.findViewById<WebView>(R.id.notification_webview)).lastLoadData.data
        assertTrue(shown, shown.contains("Ana") && shown.contains("ana@correo.mx"))
    }
}
