package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Card NIP from the credit tab: the card's options sheet opens the NIP screen, where a NIP typed twice is set; a
 *  confirmation that differs shows an alert and keeps the accept off; the result's button goes back to the landing. */
@RunWith(RobolectricTestRunner::class)
class AdminNipTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun nipTypedTwiceIsSet() {
        val main = openCreditTab()
        val lastDialog = ShadowDialog.getLatestDialog()
        main.waitFor { main.findViewById<RecyclerView>(R.id.rv_list_credit_cards).getChildAt(0)
            ?.findViewById<View?>(R.id.btn_more_options_card)?.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
        val sheet = main.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it !== lastDialog && it.isShowing }
            ?.takeIf { it.findViewById<View?>(R.id.btn_card_admin_nip)?.hasOnClickListeners() == true } }
        // The sheet's option reads as words, and a finger's tap on it (through the sheet's window) opens the NIP screen.
        val option = sheet.findViewById<TextView>(R.id.btn_card_admin_nip)
        assertEquals("Administrar NIP", option.text.toString())
        val at = IntArray(2).also { option.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        val x = at[0] + option.width / 2f
        val y = at[1] + option.height / 2f
        sheet.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        sheet.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The card checked (not blocked, no NIP yet): the screen's accept opens the form.
        main.waitFor { main.findViewById<View?>(R.id.btn_accept_admin_nip)?.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
        main.waitFor { main.findViewById<EditText?>(R.id.pin_entry_admin_nip_credit2)?.takeIf { it.isShown } }.setText("1357")
        val confirmation = main.waitFor { main.findViewById<EditText?>(R.id.pin_entry2_admin_nip_credit2)?.takeIf { it.isShown } }
        confirmation.setText("1375")
        val notMatching = main.getString(R.string.nip_card_error_not_match)
        main.waitFor { main.findViewById<View>(R.id.linear_wrap_container).texts().takeIf { notMatching in it } }
        assertFalse(main.findViewById<View>(R.id.btn_accept_admin_nip).isEnabled)
        confirmation.setText("1357")
        main.waitFor { main.findViewById<View>(R.id.btn_accept_admin_nip).takeIf { it.isEnabled } }.performClick()
        // The result: its title is set once the backend has answered.
        val title = main.waitFor { main.findViewById<TextView?>(R.id.tv_admin_nip_status_title)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals("Tu NIP quedó registrado", title.text.toString())
        // Only the result shows: the form's intro, NIP field and terms are gone; its button's text stands out from its colour.
        assertFalse(main.findViewById<View>(R.id.tv_admin_nip_description).isShown)
        assertFalse(main.findViewById<View>(R.id.pin_entry_admin_nip_credit2).isShown)
        assertFalse(main.findViewById<View>(R.id.tv_hint_terms_conditions_admin_nip).isShown)
        assertEquals(Color.WHITE, main.findViewById<TextView>(R.id.btn_back_to_credit_admin_nip).currentTextColor)
        // Its button back: the credit tab's landing again.
        main.findViewById<View>(R.id.btn_back_to_credit_admin_nip).performClick()
        main.waitFor { (main.mTabStacker.currentTopFragment as? LandingFragment)?.view?.findViewById<View>(R.id.rv_list_credit_cards)?.takeIf { it.isShown } }
    }
}
