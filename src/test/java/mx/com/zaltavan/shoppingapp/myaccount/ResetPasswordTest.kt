package mx.com.zaltavan.shoppingapp.myaccount

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.PopoverView
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.ModalConfirmPasswordActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.AccountStatusFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.HomeAdminGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.VerificateSecurityCheckFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools.GiftregistryOtpCodeActivity
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyconfirm.ConfirmWithdrawFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.verificate.VerificateWithDrawalFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.withdrawalwallet.EarlyWithdrawWalletFragment
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view.PasswordReestablishedFragment
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view.ResetPasswordFragment
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.myshoppings.declineLocationPrompt
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment
import mx.com.zaltavan.shoppingapp.utils.dialog.basic.BasicDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ActivityReflector
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The password form, as the owner of a registry meets it: Ana withdraws her electronic gifts' balance early (Mateo's
 * birthday registry's statement -> early withdrawal -> wallet, card and amount -> confirm), and the confirmation asks for her
 * password again. A wrong one is refused, "forgotten password" there sends the reset link, and her own password leads on to
 * the security check: the code sent to her email, a wrong one refused, hers sends the withdrawal and shows its receipt.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    // The Realtime Database's switches for the account tab's registries and for withdrawing from one.
    private val switches = FirebaseDatabase.getInstance().reference.child("shapp").let {
        listOf(it.child("enable_gift_table"), it.child("gift_registry").child("confirm_account_enable"))
    }

    @After
    fun tearDown() {
        switches.forEach { it.setValue(null) }
        PropertiesManager.getInstance().removeProperty(PropertiesManager.StoredProperty.ProfileId)
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    /** Opens Ana's registry for Mateo's birthday from the account tab and asks to withdraw its balance early, up to the confirmation. */
    private fun confirmAnEarlyWithdrawal(main: MainActivity) {
        signIn(main)
        switches.forEach { it.setValue(true) }
        awaitMain { FirebaseManager.getInstance().getIsGiftTableEnable() && AppContext.getInstance().isConfirmAccountEnableGift }
        // Back to the account tab from another one: it is built again with the switches on.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).apply { selectedItemId = 0; selectedItemId = 4 }
        main.waitFor { main.top<MyAccountFragmentV2>().findViewById<ViewGroup>(R.id.lnGRContainer).findViewWithTag<View>("50003") }.performClick()
        main.waitFor { main.top<HomeAdminGiftRegistryFragment>().findViewById<View>(R.id.coordinator_layout).takeIf { it.visibility == View.VISIBLE } }
        main.findViewById<View>(R.id.btnAccountStatus).performClick()
        val statement = main.top<AccountStatusFragment>()
        main.waitFor { statement.findViewById<TextView>(R.id.txtQuantityWithDrawal).text.takeIf { it == "$499.00" } }
        statement.findViewById<View>(R.id.btnWithDrawal).performClick()

        val wallet = main.top<EarlyWithdrawWalletFragment>()
        // Its notice first ("Aceptar").
        main.waitFor { main.supportFragmentManager.findFragmentByTag(BasicDialog.FRAGMENT_TAG)?.view?.findViewById<View>(R.id.btn_primary_action_dialog) }.performClick()
        // Step 1: the balance under its label; the wallet's help icon, tapped, explains it (a tap closes the note).
        val balance = wallet.findViewById<TextView>(R.id.text_show_mount)
        assertEquals("$499.00" to "Saldo disponible", balance.text.toString() to balance.label())
        val help = main.waitFor { wallet.findViewById<View>(R.id.image_help_wallet).takeIf { it.isShown } }
        assertTrue(help.width >= 48 * help.resources.displayMetrics.density && help.height >= 48 * help.resources.displayMetrics.density)
        tap(main, help)
        val note = main.waitFor { main.window.decorView.popover() }
        assertTrue(note.texts().toString(), main.getString(R.string.gift_popup_wallet) in note.texts())
        main.waitFor { if (note.parent == null) true else { tap(main, note); null } }
        wallet.findViewById<View>(R.id.edit_select_wallet).performClick()
        val picker = main.waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        val wheel = picker.window!!.decorView.wheel()!!
        assertEquals(listOf("Tarjeta de débito"), wheel.displayedValues.toList())
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the pick on through its handler: the field takes it once the looper runs.
        main.waitFor { wallet.findViewById<EditText>(R.id.edit_select_wallet).text.takeIf { it.isNotEmpty() } }
        wallet.findViewById<EditText>(R.id.edit_card_number).setText("4152313412345678")
        wallet.findViewById<EditText>(R.id.edit_input_withdrawal).setText("30000")
        // Each field keeps its name above it once filled; the actions follow the fields.
        val fields = listOf(R.id.edit_select_wallet, R.id.edit_card_number, R.id.edit_input_withdrawal).map { wallet.findViewById<EditText>(it) }
        assertEquals(listOf("Cuenta de depósito", "Número de tarjeta", "Monto a retirar"), fields.map { it.label() })
        val next = main.waitFor { wallet.findViewById<View>(R.id.btn_continue_early_withdrawal).takeIf { it.isShown } }
        assertTrue(listOf(R.id.btn_continue_early_withdrawal, R.id.btn_cancel_early_withdrawal).all { wallet.findViewById<View>(it).screenY() > fields.last().screenY() })
        tap(main, next)
        val confirm = main.top<VerificateWithDrawalFragment>()
        assertEquals("Confirma tu retiro anticipado", confirm.findViewById<TextView>(R.id.text_verificate_title).text.toString())
        // Step 2: the details under their labels, then the confirmation.
        val details = listOf(R.id.text_beneficiario_name, R.id.text_card_number, R.id.text_amount, R.id.text_total).map { confirm.findViewById<TextView>(it) }
        assertEquals(listOf("Beneficiario", "Número de tarjeta", "Monto del retiro", "Total a recibir"), details.map { it.label() })
        assertEquals("$300.00", confirm.findViewById<TextView>(R.id.text_total).text.toString())
        val ok = main.waitFor { confirm.findViewById<View>(R.id.btn_confirm_early_withdrawal).takeIf { it.isShown } }
        assertTrue(ok.screenY() > details.last().screenY())
        tap(main, ok)
    }

    /** The words just before a value or field in its row or column (its label). */
    private fun View.label(): String? = (parent as ViewGroup).let { row -> (row.getChildAt(row.indexOfChild(this) - 1) as? TextView)?.text?.toString() }

    /** Where the view starts on screen, from the top. */
    private fun View.screenY(): Int = IntArray(2).also { getLocationInWindow(it) }[1]

    /** The help note shown over the screen, if any. */
    private fun View.popover(): View? = this as? PopoverView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).popover() } }

    private fun View.wheel(): NumberPicker? =
        this as? NumberPicker ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).wheel() } }

    private fun ModalConfirmPasswordActivity.submit(password: String) {
        findViewById<TextInputLayout>(R.id.textInputPassword).editText!!.setText(password)
        findViewById<View>(R.id.login_button).performClick()
    }

    @Test
    fun theWithdrawalsPasswordFormRefusesAWrongPasswordAndSendsTheResetLink() {
        TestKeyStore.install()   // the secure store, where the sign-in keeps her email (where the code goes)
        val main = startMain().get()
        confirmAnEarlyWithdrawal(main)
        // The password form, once the tap's click has run (past the permission requests started on the way).
        val request = main.waitFor { shadowOf(main).nextStartedActivityForResult?.takeIf {
            it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" && it.intent.component?.className == ModalConfirmPasswordActivity::class.java.name } }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        val controller = Robolectric.buildActivity(ModalConfirmPasswordActivity::class.java, request.intent).setup()
        val form = controller.get()
        form.findViewById<TextInputLayout>(R.id.textInputLogin).editText!!.setText("ana@correo.mx")

        form.submit("Otra1234")
        val refused = main.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals("Usuario o contraseña incorrectos", refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refused.dismiss()

        form.findViewById<View>(R.id.reset_password_label).performClick()
        val reset = main.waitFor { form.supportFragmentManager.fragments.firstOrNull { it is ResetPasswordFragment && it.isResumed }?.view }
        reset.findViewById<EditText>(R.id.email_input).setText(" ana@correo.mx ")
        reset.findViewById<View>(R.id.reset_password_button).performClick()
        val done = main.waitFor { form.supportFragmentManager.fragments.firstOrNull { it is PasswordReestablishedFragment && it.isResumed }?.view }
        val shown = shadowOf(done.findViewById<WebView>(R.id.notification_webview)).lastLoadData.data
        assertTrue(shown, shown.contains("Ana") && shown.contains("ana@correo.mx"))

        // Her own password closes the form, and the withdrawal goes on to the security check.
        form.submit("Secreta1")
        main.waitFor { form.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        controller.pause()
        main.declineLocationPrompt()   // the location prompt, still open over the main screen
        shadowOf(main).receiveResult(request.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        reflector(ActivityReflector::class.java, main).performResume(false, "password")
        controller.stop().destroy()
        // "Enviar código": before it, the screen says what it will do; a code goes to her email and the form to type it opens.
        val check = main.top<VerificateSecurityCheckFragment>()
        val send = main.waitFor { check.findViewById<View>(R.id.btnSendCode).takeIf { it.isShown } }
        assertEquals("Toca «Enviar código» y te mandaremos un código de seguridad a tu correo", check.findViewById<TextView>(R.id.text_cod).text.toString())
        tap(main, send)
        val otp = main.waitFor { shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component != null } }  // past the notifications' permission
        assertEquals(GiftregistryOtpCodeActivity::class.java.name, otp.intent.component!!.className)
        val code = stubs.backend.LocalBackend.start().otpSentTo("ana@correo.mx")!!
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        val codeController = Robolectric.buildActivity(GiftregistryOtpCodeActivity::class.java, otp.intent).setup()
        val codeForm = codeController.get()
        val pin = codeForm.findViewById<EditText>(R.id.pinEntryEditTextOtp)
        // A wrong code is refused and the form stays; hers closes it, and the withdrawal is sent and its receipt shown.
        pin.setText(if (code == "000000") "111111" else "000000")
        val wrong = main.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(main.getString(R.string.error_otp_gift), wrong.findViewById<TextView>(android.R.id.message)!!.text.toString())
        wrong.dismiss()
        pin.setText(code)
        main.waitFor { codeForm.isFinishing.takeIf { it } }
        codeController.pause()
        shadowOf(main).receiveResult(otp.intent, shadowOf(codeForm).resultCode, shadowOf(codeForm).resultIntent)
        reflector(ActivityReflector::class.java, main).performResume(false, "code")
        codeController.stop().destroy()
        val receipt = main.top<ConfirmWithdrawFragment>()
        assertEquals("$300.00", receipt.findViewById<TextView>(R.id.text_total).text.toString())
        assertEquals("4152313412345678", receipt.findViewById<TextView>(R.id.text_card_number).text.toString())
        // The receipt by e-mail, and as a PDF.
        receipt.findViewById<View>(R.id.image_share_email_early).performClick()
        val mailed = main.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertTrue(mailed.findViewById<TextView>(android.R.id.message)!!.text.contains("ana@correo.mx"))
        mailed.dismiss()
        receipt.findViewById<View>(R.id.image_download_confirm_early).performClick()
        val pdf = main.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ShowPdfFragment>().firstOrNull()?.arguments?.getString("base64_pdf") }
        assertTrue(String(java.util.Base64.getDecoder().decode(pdf), Charsets.ISO_8859_1).contains("Monto: \$300.00"))
    }
}
