package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.openCardDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Card lock: the card detail's switch turns the card off, once confirmed twice, and on again the same way. */
@RunWith(RobolectricTestRunner::class)
class CardLockTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    /**
     * Taps the switch, confirms the modal and the sheet's button; returns the switch's text once it changes and the
     * detail's reload after it has shown the card again (a reload landing later would reset the next tap's switch).
     */
    private fun MainActivity.flip(switch: SwitchCompat): String {
        val before = switch.text.toString()
        fun shown() = findViewById<View>(R.id.sv_card_details).visibility == View.VISIBLE  // hidden while the detail reloads
        val lastDialog = ShadowDialog.getLatestDialog()
        waitFor { switch.takeIf { it.isEnabled && shown() } }.performClick()
        waitFor { ShadowDialog.getLatestDialog().takeIf { it !== lastDialog } as? AlertDialog }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The sheet that the confirmation opens (the app shows it on its current activity).
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it !== lastDialog && it.isShowing }?.findViewById<View>(R.id.btn_info_bottom_dialog) }
            .performClick()
        return waitFor { switch.text.toString().takeIf { it != before && it.isNotEmpty() && shown() } }
    }

    @Test
    fun switchTurnsTheCardOffAndOn() {
        val main = openCardDetail()
        val switch = main.findViewById<SwitchCompat>(R.id.switch_credit_detail_card)
        assertTrue(switch.isChecked)
        assertEquals("Tarjeta apagada", main.flip(switch))
        assertEquals(false, switch.isChecked)
        assertEquals("Tarjeta encendida", main.flip(switch))
        assertEquals(true, switch.isChecked)
    }

    @Test
    fun turnOffSheetKeepsItsButtonUnderAnotherSheet() {
        val main = openCardDetail()
        val switch = main.findViewById<SwitchCompat>(R.id.switch_credit_detail_card)
        val lastDialog = ShadowDialog.getLatestDialog()
        main.waitFor { switch.takeIf { it.isEnabled && main.findViewById<View>(R.id.sv_card_details).visibility == View.VISIBLE } }.performClick()
        main.waitFor { ShadowDialog.getLatestDialog().takeIf { it !== lastDialog } as? AlertDialog }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Before the turn-off sheet shows, a finger on the card benefits' information mark opens that sheet over it.
        val info = main.findViewById<View>(R.id.iv_info_card_benefits)
        val at = IntArray(2).also { info.getLocationInWindow(it) }
        main.findViewById<View>(R.id.sv_card_details).scrollBy(0, at[1] - 960)
        tap(main, info)
        val sheets = main.waitFor { ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.btn_info_bottom_dialog) != null }
            .takeIf { it.size == 2 } }
        // That sheet closed, the turn-off sheet's button turns the card off; then the card is turned on again.
        tapInWindow(sheets[1].findViewById(R.id.img_button_close))
        tapInWindow(sheets[0].findViewById(R.id.btn_info_bottom_dialog))
        main.waitFor { switch.text.toString().takeIf { it == "Tarjeta apagada" } }
        assertEquals("Tarjeta encendida", main.flip(switch))
    }
}
