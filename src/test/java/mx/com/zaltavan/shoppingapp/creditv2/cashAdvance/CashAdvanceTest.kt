package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceActivity
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.openCardDetail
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
        while (shadowOf(main).nextStartedActivity != null) Unit  // what the main screen started before
        main.findViewById<View>(R.id.btn_cash_advance).performClick()
        val intent = main.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(CashAdvanceActivity::class.java.name, intent.component?.className)
        val advance = Robolectric.buildActivity(CashAdvanceActivity::class.java, intent).setup().get()
        fun <T : View> view(id: Int): T = advance.findViewById(id)
        fun until(done: () -> Boolean) {
            idleUntil { advance.window.decorView.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }; done() }
            assertTrue(advance.window.decorView.texts().toString(), done())
        }
        until { view<EditText>(R.id.amount_select_cash_advance).hint?.startsWith("$") == true }

        // A new account: typed CLABE, a bank the backend knows.
        if (view<View>(R.id.input_clabe_spei).visibility != View.VISIBLE) view<View>(R.id.radio_button1).performClick()
        view<EditText>(R.id.spei_cash_advance).setText("012180001234567891")
        view<CheckBox>(R.id.txtShowGuideLines).isChecked = true
        // More than the card's cash limit ($8,000.00) is refused before anything is sent.
        view<EditText>(R.id.amount_select_cash_advance).setText("900000")
        until { !view<View>(R.id.btn_accept_cash_advance).isEnabled }
        view<EditText>(R.id.amount_select_cash_advance).setText("100000")  // $1,000.00
        until { view<View>(R.id.btn_accept_cash_advance).isEnabled }
        view<View>(R.id.btn_accept_cash_advance).performClick()

        // The confirmation: the amount; confirmed, the finish screen shows the transfer's tracking key.
        until { advance.findViewById<TextView>(R.id.tv_personal_loans_granted)?.text?.contains("1,000") == true }
        advance.findViewById<View>(R.id.btn_accept_cash_advance).performClick()
        until { advance.findViewById<TextView>(R.id.personal_loans_reference)?.text?.startsWith("LB") == true }
        assertEquals("BBVA MEXICO", view<TextView>(R.id.tv_cash_advance_receiving_bank).text.toString())
        assertTrue(view<TextView>(R.id.personal_loans_reference).text.length > 2)
        assertFalse(advance.isFinishing)
    }
}
