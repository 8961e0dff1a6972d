package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.openCardAction
import mx.com.zaltavan.shoppingapp.creditv2.openCardDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The card detail, reached by tapping the card on the credit tab: balances, payment dates, its buttons, and the movements. */
@RunWith(RobolectricTestRunner::class)
class CardDetailMovementsTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun benefitsInformationOpensItsSheet() {
        val main = openCardDetail()
        // The card benefits' information mark, brought up from the foot of the detail and tapped with a finger.
        val info = main.findViewById<View>(R.id.iv_info_card_benefits)
        val at = IntArray(2).also { info.getLocationInWindow(it) }
        main.findViewById<View>(R.id.sv_card_details).scrollBy(0, at[1] - 960)
        tap(main, info)
        val title = main.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<TextView>(R.id.text_bottom_dialog_title) }
        assertEquals(main.getString(R.string.bsi_credit_cards_valid_on_all_the_belios_participating_locations), title.text.toString())
    }

    @Test
    fun detailShowsBalancesDatesAndButtons() {
        val main = openCardDetail()
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
        val amount = "\\d+\\.\\d{2}"
        // The card's number and holder, readable: their colour stands out from the panel they are drawn on.
        assertEquals("XXXX XXXX XXXX 1234", text(R.id.tv_card_logo_number))
        assertEquals("Ana López", text(R.id.tv_card_logo_user_name))
        for (id in listOf(R.id.tv_card_logo_number, R.id.tv_card_logo_user_name)) {
            val shown = main.findViewById<TextView>(id)
            val panel = generateSequence(shown.parent as? View) { it.parent as? View }.firstNotNullOf { it as? androidx.cardview.widget.CardView }
            val (ink, paper) = shown.currentTextColor to panel.cardBackgroundColor.defaultColor
            fun luminance(c: Int) = androidx.core.graphics.ColorUtils.calculateLuminance(c)
            val contrast = (maxOf(luminance(ink), luminance(paper)) + 0.05) / (minOf(luminance(ink), luminance(paper)) + 0.05)
            assertTrue("contrast $contrast", shown.isShown && contrast >= 4.5)
        }
        assertTrue(text(R.id.tv_card_actual_balance), text(R.id.tv_card_actual_balance).matches(Regex(amount)))
        assertTrue(text(R.id.tv_card_available_credit_balance), text(R.id.tv_card_available_credit_balance).matches(Regex("Crédito Disponible: $amount")))
        assertTrue(text(R.id.tv_card_min_payment_balance), text(R.id.tv_card_min_payment_balance).matches(Regex("Pago mínimo: $amount")))
        assertTrue(text(R.id.tv_card_payment_date_limit), text(R.id.tv_card_payment_date_limit).matches(Regex("Fecha límite de pago:\\s+\\d+ de \\p{L}+")))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_credit_pay_card).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_cash_advance).visibility)
        // the error screen's buttons stand in its hidden container
        assertFalse(main.findViewById<View>(R.id.btn_error_screen_go_back).isShown)
        assertEquals(listOf("Préstamos", "Estado de cuenta", "Movimientos", "Pago de servicios", "Pagos diferidos"),
            main.findViewById<View>(R.id.rv_detail_card_action_buttons).texts())
    }

    @Test
    fun movementsListTheCardsCharges() {
        val main = openCardAction("Movimientos")
        val list = main.waitFor { main.findViewById<RecyclerView>(R.id.rv_movements_list)?.takeIf { it.childCount > 0 } }
        // The account's first charge.
        assertTrue(list.texts().toString(), list.texts().containsAll(listOf("Cargo Tienda Centro", "3250.50")))
        // The totals: the charges' sum, and the payments' as a negative amount (none: $0.00).
        val amounts = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_movement_amount).text.toString().toDouble() }
        val payments = -amounts.filter { it < 0 }.sum()
        assertEquals(listOf(String.format(Locale.ROOT, "$%,.2f", amounts.filter { it > 0 }.sum()),
            if (payments == 0.0) "$0.00" else String.format(Locale.ROOT, "-$%,.2f", payments)),
            listOf(main.findViewById<TextView>(R.id.tv_movements_total_charge_amount).text.toString(),
                main.findViewById<TextView>(R.id.tv_movements_payments).text.toString()))
        // The period's cut-off date: the card's, the 28th, as "28 diciembre".
        assertEquals(java.text.SimpleDateFormat("dd MMMM", Locale("es", "ES")).format(java.util.Calendar.getInstance().apply { set(java.util.Calendar.DAY_OF_MONTH, 28) }.time),
            main.findViewById<TextView>(R.id.tv_movements_cut_date).text.toString())
        // The period chooser names the period shown, the current one.
        assertEquals("Periodo actual", main.findViewById<TextView>(R.id.tv_movements_filter_by_date).text.toString())
    }
}
