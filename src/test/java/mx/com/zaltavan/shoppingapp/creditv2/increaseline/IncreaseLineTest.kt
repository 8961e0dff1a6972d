package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.openCardDetail
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.creditv2.onScreen
import mx.com.zaltavan.shoppingapp.creditv2.below
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Credit-line increase, from the card detail's offer: put off ("later") and opened again, then accepted, the thanks and the new limit show. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class IncreaseLineTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun acceptedOfferShowsTheNewLimit() {
        val main = openCardDetail()
        // "Later" first: back on the detail, its offer opens the screen again, filled again.
        openOffer(main).findViewById<View>(R.id.btn_later_increase_line).performClick()
        val offer = openOffer(main)
        // The offer speaks of the card and its current line; the thanks wait for the answer.
        fun text(id: Int) = offer.findViewById<TextView>(id).text.toString()
        assertEquals("Aumenta la línea de crédito de tu tarjeta *1234", text(R.id.tv_description_increase_line))
        assertEquals("Línea de crédito actual: $20,000.00", text(R.id.tv_increase_line_actual_credit_amount))
        assertFalse(offer.findViewById<View>(R.id.tv_tittle_increase_line_accepted).isShown)
        offer.findViewById<View>(R.id.btn_accept_increase_line).performClick()
        val amount = main.waitFor { offer.findViewById<TextView?>(R.id.tv_increase_line_new_amount_accepted)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals("$26,000.00", amount.text.toString())
        // Accepted: the thanks show, the offer's buttons are gone.
        assertTrue(offer.findViewById<View>(R.id.tv_tittle_increase_line_accepted).isShown)
        assertFalse(offer.findViewById<View>(R.id.btn_accept_increase_line).isShown)
        assertFalse(offer.findViewById<View>(R.id.btn_later_increase_line).isShown)
    }

    /** Taps the detail's line-increase offer: the increase screen, once it shows the card's new amount. */
    private fun openOffer(main: MainActivity): View {
        val offers = main.waitFor { (main.mTabStacker.currentTopFragment as? DetailCardFragment)?.view
            ?.findViewById<RecyclerView>(R.id.opportunities_slider_view)?.takeIf { it.isShown && it.childCount > 0 } }
        assertEquals("Tu nueva línea: $26000.00", offers.getChildAt(0).findViewById<TextView>(R.id.opportunities_description_text_view).text.toString())
        // Its button says what it does; a finger opens the offer.
        val confirm = offers.getChildAt(0).findViewById<TextView>(R.id.opportunities_confirm_text_view)
        assertEquals("Me interesa", confirm.text.toString())
        onScreen(confirm)
        // The card reads top to bottom: its label and name, its text, then "Me interesa".
        val card = listOf(R.id.opportunities_title_text_view, R.id.opportunities_subtitle_text_view, R.id.opportunities_description_text_view)
            .map { offers.getChildAt(0).findViewById<TextView>(it) } + confirm
        assertEquals(listOf("Nuevo", "Aumento de línea", "Tu nueva línea: $26000.00", "Me interesa"), card.map { it.text.toString() })
        assertTrue(card.zipWithNext().all { (upper, lower) -> below(lower, upper) })
        tap(main, confirm)
        return main.waitFor { (main.mTabStacker.currentTopFragment as? IncreaseLineFragment)?.view
            ?.takeIf { it.findViewById<TextView>(R.id.tv_increase_line_new_amount).text.isNotEmpty() } }
    }
}
