package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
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
}
