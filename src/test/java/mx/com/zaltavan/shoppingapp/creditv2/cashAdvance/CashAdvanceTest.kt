package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceActivity
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceFragment
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.creditv2.onScreen
import mx.com.zaltavan.shoppingapp.creditv2.openCardDetail
import mx.com.zaltavan.shoppingapp.creditv2.openStarted
import mx.com.zaltavan.shoppingapp.creditv2.below
import mx.com.zaltavan.shoppingapp.creditv2.labelled
import mx.com.zaltavan.shoppingapp.browse.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.LocalBackend

/** Cash advance, from the card detail's button: an amount paid to a typed SPEI account, confirmed, with its tracking key. */
@RunWith(RobolectricTestRunner::class)
class CashAdvanceTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun amountIsPaidToTheTypedAccount() {
        val main = openCardDetail()
        // The detail scrolled to its end, on a small screen: the floating use-in-store button leaves the cash advance button clear.
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 540, 960)
        main.findViewById<NestedScrollView>(R.id.sv_card_details).run { scrollTo(0, getChildAt(0).height) }
        fun place(id: Int) = main.findViewById<View>(id).let { v -> Rect().also { v.getGlobalVisibleRect(it) } }
        assertTrue(main.findViewById<View>(R.id.btn_credit_use_in_store).isShown)
        assertFalse("${place(R.id.btn_cash_advance)} ${place(R.id.btn_credit_use_in_store)}",
            Rect.intersects(place(R.id.btn_cash_advance), place(R.id.btn_credit_use_in_store)))
        // The card's pane ends above that button: nothing it scrolls ("Beneficios de tu tarjeta" among it) goes under the button.
        assertTrue("${place(R.id.sv_card_details)}", place(R.id.sv_card_details).bottom <= place(R.id.btn_credit_use_in_store).top)
        main.findViewById<View>(R.id.btn_cash_advance).performClick()
        val advance = main.openStarted(CashAdvanceActivity::class.java)
        fun <T : View> view(id: Int): T = advance.findViewById(id)
        val amount = advance.waitFor { view<EditText>(R.id.amount_select_cash_advance).takeIf { it.hint?.startsWith("$") == true } }

        // A new account beside the saved ones (once they show): typed CLABE, a bank the backend knows.
        advance.waitFor { view<TextView>(R.id.tv_clabe_name).takeIf { it.text.isNotEmpty() } }
        view<View>(R.id.radio_button1).performClick()
        // The fields typed in carry their labels.
        fun box(field: View) = generateSequence(field.parent) { it.parent }.filterIsInstance<TextInputLayout>().first()
        assertEquals(listOf("Monto a disponer", "CLABE SPEI *"), listOf(box(amount).hint.toString(), box(view(R.id.spei_cash_advance)).hint.toString()))
        view<EditText>(R.id.spei_cash_advance).setText("012180001234567891")
        // Its bank lookup has answered (the form enables its button on a change after that, such as the amount below).
        advance.waitForBankCheck()
        view<CheckBox>(R.id.txtShowGuideLines).isChecked = true
        // Typed as on the keypad (cents first): more than the card's cash limit is refused with its limit.
        "900000".forEach { amount.append(it.toString()) }
        advance.waitFor { box(amount).error?.takeIf { it.contains("8,000.00") } }
        assertFalse(view<View>(R.id.btn_accept_cash_advance).isEnabled)
        amount.setText("")
        "100000".forEach { amount.append(it.toString()) }
        advance.waitFor { view<View>(R.id.btn_accept_cash_advance).takeIf { it.isEnabled } }.performClick()

        // The confirmation: the amount; confirmed, the finish screen shows the transfer's tracking key.
        advance.waitFor { advance.findViewById<TextView>(R.id.tv_personal_loans_granted)?.takeIf { it.text.contains("1,000") } }
        view<View>(R.id.btn_accept_cash_advance).performClick()
        advance.waitFor { advance.findViewById<TextView>(R.id.personal_loans_reference)?.takeIf { it.text.startsWith("LB") } }
        // (The bank's name is the last bank lookup's answer: showing the saved account sends two for its bank, which may come
        // after the typed account's.)
        assertEquals("012180001234567891", view<TextView>(R.id.tv_cash_advance_clabe_spei).text.toString().replace(" ", ""))
        // The finish reads from its heading down: "¡Listo!" first, each value (the fee's IVA too) beside its label, the button last.
        val finish = view<View>(R.id.tv_description_transfer1).parent as android.view.ViewGroup
        assertEquals("¡Listo!", finish.texts().first())
        // (once the finish shows: the activity's loader covers it while the voucher is fetched)
        val iva = finish.findViewById<TextView>(R.id.tv_monthly_iva_payment)
        assertEquals(listOf("IVA de la comisión", iva.text.toString()), advance.waitFor { labelled(iva).takeIf { it.size == 2 } })
        val fee = finish.findViewById<TextView>(R.id.tv_monthly_payment)
        assertEquals(listOf("Comisión", fee.text.toString()), labelled(fee))
        assertTrue(below((finish.parent.parent as View).findViewById(R.id.flex_end_btn), finish.findViewById(R.id.tv_cash_advance_clabe_spei)))
        // Back on the receipt closes the cash advance, as "Continuar" does: no confirmation shows to request it again.
        @Suppress("DEPRECATION") advance.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(advance.isFinishing)
        assertEquals(null, advance.findViewById<View>(R.id.btn_cash_advance_change_data))
    }

    /** "Cambiar datos" on the confirmation, by finger, goes back a step: the form again, with the amount as typed. */
    @Test
    fun changingDataGoesBackToTheFormAsTyped() {
        val main = openCardDetail()
        tap(main, onScreen(main.findViewById(R.id.btn_cash_advance)))
        val advance = main.openStarted(CashAdvanceActivity::class.java)
        fun <T : View> view(id: Int): T = advance.findViewById(id)
        // The card's saved account, its checked bank (the lookup answered, as above), the guidelines ticked and an amount typed.
        val amount = advance.waitFor { view<EditText>(R.id.amount_select_cash_advance).takeIf { it.hint?.startsWith("$") == true } }
        advance.waitFor { view<TextView>(R.id.tv_clabe_subTitlte).takeIf { it.text.isNotEmpty() } }
        advance.waitForBankCheck()
        tap(advance, onScreen(view(R.id.txtShowGuideLines)))
        "100000".forEach { amount.append(it.toString()) }
        val typed = amount.text.toString()
        tap(advance, onScreen(advance.waitFor { view<View>(R.id.btn_accept_cash_advance).takeIf { it.isEnabled } }))
        advance.waitFor { advance.findViewById<TextView>(R.id.tv_personal_loans_granted)?.takeIf { it.text.contains("1,000") } }
        tap(advance, onScreen(view(R.id.btn_cash_advance_change_data)))
        val again = advance.waitFor { advance.findViewById<EditText>(R.id.amount_select_cash_advance)?.takeIf { it.isShown } }
        assertFalse(advance.isFinishing)
        assertEquals(typed, again.text.toString())
    }

    /** The credit service unreachable when the advance is confirmed: the alert says so (it read "null", the missing reply's description). */
    @Test
    fun anUnansweredConfirmationShowsWhy() {
        val main = openCardDetail()
        tap(main, onScreen(main.findViewById(R.id.btn_cash_advance)))
        val advance = main.openStarted(CashAdvanceActivity::class.java)
        fun <T : View> view(id: Int): T = advance.findViewById(id)
        val amount = advance.waitFor { view<EditText>(R.id.amount_select_cash_advance).takeIf { it.hint?.startsWith("$") == true } }
        advance.waitFor { view<TextView>(R.id.tv_clabe_subTitlte).takeIf { it.text.isNotEmpty() } }
        advance.waitForBankCheck()
        tap(advance, onScreen(view(R.id.txtShowGuideLines)))
        "100000".forEach { amount.append(it.toString()) }
        tap(advance, onScreen(advance.waitFor { view<View>(R.id.btn_accept_cash_advance).takeIf { it.isEnabled } }))
        advance.waitFor { advance.findViewById<TextView>(R.id.tv_personal_loans_granted)?.takeIf { it.text.contains("1,000") } }
        LocalBackend.start().stop()
        try {
            tap(advance, onScreen(view(R.id.btn_accept_cash_advance)))
            advance.waitFor { advance.getString(R.string.msg_error_connection).takeIf { it in advance.window.decorView.texts() } }
            assertFalse("null" in advance.window.decorView.texts())
        } finally {
            LocalBackend.start()
        }
    }

    /** The credit service gone once the cash advance opens: its saved accounts and labels fail, and the form shows with its own texts (it stayed loading). */
    @Test
    fun theFormShowsWithoutItsLabels() {
        val main = openCardDetail()
        tap(main, onScreen(main.findViewById(R.id.btn_cash_advance)))
        val intent = main.waitFor { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == CashAdvanceActivity::class.java.name } }
        LocalBackend.start().stop()
        try {
            val advance = Robolectric.buildActivity(CashAdvanceActivity::class.java, intent).setup().get()
            advance.waitFor { advance.findViewById<EditText>(R.id.amount_select_cash_advance).takeIf { it.hint?.startsWith("$") == true && it.isShown } }
        } finally {
            LocalBackend.start()
        }
    }

    /** SPEI accounts: the card was paid out to two accounts before; the list, opened from the form, gives it the other one. */
    @Test
    fun anotherSavedAccountIsPickedFromTheList() {
        val main = openCardDetail()
        main.findViewById<View>(R.id.btn_cash_advance).performClick()
        val advance = main.openStarted(CashAdvanceActivity::class.java)
        fun <T : View> view(id: Int): T = advance.findViewById(id)
        // The default account, the first saved one, in clear.
        advance.waitFor { advance.findViewById<TextView>(R.id.tv_clabe_name)?.takeIf { it.text.toString() == "0021 8001 2345 6789 03" } }
        // Once the form's lookups have answered and it is shown again (the list takes over the form's loading state).
        advance.waitFor { view<View>(R.id.btn_change_spei).takeIf { it.isShown } }.performClick()
        val list = advance.waitFor { advance.findViewById<RecyclerView>(R.id.rv_spei_list)?.takeIf { it.childCount >= 2 } }
        val rows = list.childCount
        val other = (0 until rows).map { list.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.radio_spei).text.toString() == "0141 8009 8765 4321 07" }
        assertEquals("SANTANDER", other.findViewById<TextView>(R.id.tv_clabe_name).text.toString())

        // Its delete button tapped by mistake: the app asks first, and cancelled, the account stays.
        tap(advance, onScreen(other.findViewById(R.id.btn_delete_spei)))
        // (the app's question, not another window that shows meanwhile)
        val ask = advance.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_alert_credit_left) != null } }
        ask.findViewById<View>(R.id.btn_alert_credit_left).performClick()
        assertEquals(rows, advance.waitFor { list.takeIf { !ask.isShowing } }.childCount)
        other.findViewById<View>(R.id.radio_spei).performClick()
        view<View>(R.id.flex_end_btn).performClick()

        // Back on the form, the advance goes to the account picked.
        advance.waitFor { advance.findViewById<TextView>(R.id.tv_clabe_name)?.takeIf { it.text.toString() == "0141 8009 8765 4321 07" } }
        assertEquals(listOf("SANTANDER", "014180098765432107"), listOf(view<TextView>(R.id.tv_clabe_subTitlte).text.toString(),
            view<EditText>(R.id.spei_cash_advance).text.toString().replace(" ", "")))
    }

    /** Until the form's bank lookup for its account has answered (the form enables its button on a change after that). */
    private fun CashAdvanceActivity.waitForBankCheck() {
        val form = supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.first { it is CashAdvanceFragment }
        val bankChecked = CashAdvanceFragment::class.java.getDeclaredField("speiValidate").apply { isAccessible = true }
        waitFor { (bankChecked.get(form) as Boolean).takeIf { it } }
    }
}
