package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.creditv2.onScreen
import mx.com.zaltavan.shoppingapp.creditv2.openCardAction
import mx.com.zaltavan.shoppingapp.creditv2.openStarted
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view.PersonalLoansActivity
import mx.com.zaltavan.shoppingapp.creditv2.below
import mx.com.zaltavan.shoppingapp.creditv2.labelled
import mx.com.zaltavan.shoppingapp.browse.texts
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Personal loans, from the card detail's button: the card's offer, an amount and a 12-month term priced, paid to a typed SPEI account. */
@RunWith(RobolectricTestRunner::class)
class PersonalLoansTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun loanIsPaidToTheTypedAccount() {
        val main = openCardAction("Préstamos")
        val loans = main.openStarted(PersonalLoansActivity::class.java)
        fun <T : View> view(id: Int): T = loans.findViewById(id)
        loans.waitFor { view<TextView>(R.id.tv_personal_loans_new_amount)?.takeIf { it.text.startsWith("$") } }
        // The offer, then its answers at the foot: "Aceptar" tapped with a finger.
        val accept = view<View>(R.id.btn_accept_personal_loans)
        assertTrue(below(accept, view(R.id.tv_personal_loans_suggestion)) && below(view(R.id.btn_later_personal_loans), accept))
        tap(loans, onScreen(accept))

        val amount = loans.waitFor { loans.findViewById<EditText>(R.id.personal_select_loans)?.takeIf { it.text.startsWith("$") } }
        loans.waitFor { view<TextView>(R.id.tv_clabe_name).takeIf { it.text.isNotEmpty() } }  // the saved accounts; a new one is typed
        view<View>(R.id.radio_button1).performClick()
        // The fields typed in carry their labels.
        fun box(field: View) = generateSequence(field.parent) { it.parent }.filterIsInstance<TextInputLayout>().first()
        assertEquals(listOf("Monto del préstamo", true), listOf(box(amount).hint.toString(), box(view(R.id.spei_personal_select_loans)).hint?.startsWith("CLABE")))
        view<CheckBox>(R.id.txtShowGuideLines).isChecked = true
        // No CLABE typed yet: the loan can't be asked for; nor more than offered, which the field refuses.
        assertFalse(view<View>(R.id.flex_end_btn).isEnabled)
        amount.setText("$90,000.00")
        loans.waitFor { box(amount).error?.takeIf { it.isNotEmpty() } }
        amount.setText("$2,000.00")
        val sixMonths = loans.waitFor { view<TextView>(R.id.tv_monthly_payment).text.toString().takeIf { it.startsWith("$") } }
        // The term slid to its second mark, 12 months: priced again.
        val term = view<SeekBar>(R.id.seekBarSelectTerm)
        term.progress = 1
        shadowOf(term).onSeekBarChangeListener.onStopTrackingTouch(term)
        loans.waitFor { view<TextView>(R.id.tv_monthly_payment).takeIf { it.text.startsWith("$") && it.text.toString() != sixMonths } }
        view<EditText>(R.id.spei_personal_select_loans).setText("072180009876543210")
        loans.waitFor { view<View>(R.id.flex_end_btn).takeIf { it.isEnabled } }.performClick()

        loans.waitFor { loans.findViewById<TextView>(R.id.personal_loans_reference)?.takeIf { it.text.startsWith("LB") } }
        assertEquals(listOf("BANORTE", "12 meses", "21.00%"), listOf(view<TextView>(R.id.tv_personal_loans_receiving_bank).text.toString(),
            view<TextView>(R.id.tv_personal_loans_term).text.toString(), view<TextView>(R.id.tv_personal_loans_tasa).text.toString()))
        // The finish reads from its heading down: "¡Listo!" first, each value beside its label, the button last.
        val finish = view<View>(R.id.tv_description_transfer).parent as android.view.ViewGroup
        assertTrue(finish.texts().toString(), finish.texts().first().startsWith("¡Listo!"))
        for (id in listOf(R.id.tv_personal_loans_granted, R.id.tv_monthly_payment, R.id.tv_personal_loans_term, R.id.tv_personal_loans_tasa,
                R.id.personal_loans_reference, R.id.tv_personal_loans_receiving_bank)) {
            assertEquals(2, labelled(finish.findViewById(id)).size)
        }
        assertTrue(below((finish.parent.parent as View).findViewById(R.id.flex_end_btn), finish.findViewById(R.id.tv_personal_loans_receiving_bank)))
    }
}
