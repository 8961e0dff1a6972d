package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** First touch of Ana's card not yet enrolled (*9012; no other test enrols it), from the credit tab: its movements ask for the physical card's data first. */
@RunWith(RobolectricTestRunner::class)
class FirstTouchTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun wrongCvvRefusedThenDeviceTrustedAndMovementsShow() {
        val main = openCreditTab()
        main.waitFor { main.findViewById<RecyclerView>(R.id.rv_list_credit_cards)?.let { list ->
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Terminación *9012" in it.texts() } } }
            .findViewById<View>(R.id.cv_credit_card_item).performClick()
        // Movements -> first touch: the card's expiry and CVV typed, then validated; the result screen once it shows.
        fun firstTouch(cvv: String): View {
            main.waitFor { main.findViewById<RecyclerView>(R.id.rv_detail_card_action_buttons)?.takeIf { it.isShown && it.childCount > 0 } }
                .tap("Movimientos")
            val screen = main.waitFor { (main.mTabStacker.currentTopFragment as? FirstTouchFragment)?.view?.takeIf {
                it.findViewById<View>(R.id.edt_card_expire_date_first_touch).isShown && it.findViewById<View>(R.id.btn_validate_first_touch_credit2).hasOnClickListeners() } }
            screen.findViewById<EditText>(R.id.edt_card_expire_date_first_touch).setText("09/29")
            screen.findViewById<EditText>(R.id.edt_card_cvv_first_touch).setText(cvv)
            val validate = screen.findViewById<View>(R.id.btn_validate_first_touch_credit2)
            assertTrue(validate.isEnabled)
            validate.performClick()
            main.waitFor { screen.findViewById<View>(R.id.sv_first_touch_final_screen).takeIf { it.isShown } }
            return screen
        }
        fun title(screen: View) = screen.findViewById<TextView>(R.id.tv_first_touch_final_screen_title).text.toString()
        // A wrong CVV is refused: the result screen says so and its button goes back to the card.
        val refused = firstTouch("000")
        assertEquals(main.getString(R.string.text_first_touch_final_screen_title_error), title(refused))
        refused.findViewById<View>(R.id.btn_first_touch_final_screen).performClick()
        // The card's own data: this device is trusted with it, and the movements it was opened for show.
        val trusted = firstTouch("789")
        assertEquals(main.getString(R.string.text_first_touch_final_screen_title_success), title(trusted))
        trusted.findViewById<View>(R.id.btn_first_touch_final_screen).performClick()
        val list = main.waitFor { main.findViewById<RecyclerView>(R.id.rv_movements_list)?.takeIf { it.childCount > 0 } }
        assertTrue(list.texts().toString(), list.texts().containsAll(listOf("Cargo Tienda Sur", "410.00")))
    }
}
