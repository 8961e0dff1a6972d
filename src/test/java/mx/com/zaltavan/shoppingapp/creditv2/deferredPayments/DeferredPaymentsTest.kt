package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.creditv2.onScreen
import mx.com.zaltavan.shoppingapp.creditv2.openCardAction
import mx.com.zaltavan.shoppingapp.creditv2.below
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardFragment
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import mx.com.zaltavan.shoppingapp.creditv2.labelled
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Deferred payments, from the card detail's button: a strategy, then the card's purchase, deferred with a folio once its terms are accepted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class DeferredPaymentsTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun chosenPurchaseIsDeferred() {
        val main = openCardAction("Pagos diferidos")
        val options = main.waitFor { (main.mTabStacker.currentTopFragment as? DeferredPaymentsSelectOptionFragment)?.view
            ?.findViewById<RecyclerView>(R.id.rv_deferred_payments_options)?.takeIf { it.childCount > 0 } }
        assertTrue(options.texts().toString(), options.texts().containsAll(listOf("Difiere tus compras", "Agrupa tus compras")))
        options.getChildAt(0).performClick()
        // Heading, the options, then "Continuar" at their foot, tapped with a finger.
        val next = main.findViewById<View>(R.id.btn_continue_deferred_payments_option_selection)
        val heading = main.waitFor { main.findViewById<TextView>(R.id.tv_deferred_payments_option_selection_title).takeIf { it.text.isNotEmpty() } }
        assertEquals("Elige cómo quieres diferir tus compras", heading.text.toString())
        assertTrue(below(options, heading) && below(next, options))
        tap(main, onScreen(next))

        val movements = main.waitFor { (main.mTabStacker.currentTopFragment as? DeferredPaymentsSelectMovementsFragment)?.view
            ?.takeIf { it.findViewById<RecyclerView>(R.id.rv_deferred_payments_movements).childCount > 0 } }
        val send = movements.findViewById<View>(R.id.btn_continue_deferred_payments_movements_selection)
        movements.findViewById<RecyclerView>(R.id.rv_deferred_payments_movements).getChildAt(0)
            .findViewById<View>(R.id.rb_deferred_payment_movement_title).performClick()
        // The purchase chosen but the terms not accepted: it can't be sent.
        assertFalse(main.waitFor { send }.isEnabled)
        // Heading first; the terms switch says what it accepts; "Continuar" under it, at the foot; each purchase's term picker 48dp.
        val terms = movements.findViewById<CompoundButton>(R.id.chbx_accept_terms)
        assertEquals("Acepto los términos y condiciones", terms.text.toString())
        assertTrue(below(movements.findViewById(R.id.rv_deferred_payments_movements), movements.findViewById(R.id.tv_deferred_payments_movements_selection_title)))
        assertTrue(below(send, terms))
        onScreen(movements.findViewById(R.id.tv_deferred_payments_movements_item_term_selection))
        tap(main, onScreen(terms))
        tap(main, onScreen(main.waitFor { send.takeIf { it.isEnabled } }))

        val confirmation = main.waitFor { (main.mTabStacker.currentTopFragment as? DeferredPaymentsConfirmationFragment)?.view
            ?.takeIf { it.findViewById<TextView>(R.id.tv_deferred_payments_confirmation_screen_reference).text.isNotEmpty() } }
        val folio = confirmation.findViewById<TextView>(R.id.tv_deferred_payments_confirmation_screen_reference).text.toString()
        assertTrue(folio, folio.startsWith("DIF"))
        // The receipt's data beside their labels, "Finalizar" under them.
        for (id in listOf(R.id.tv_deferred_payments_confirmation_screen_card_number, R.id.tv_deferred_payments_confirmation_screen_reference,
                R.id.tv_deferred_payments_confirmation_screen_date)) assertEquals(2, labelled(confirmation.findViewById(id)).size)
        assertTrue(below(confirmation.findViewById(R.id.btn_buttons_deferred_payments_confirmation_screen),
            confirmation.findViewById(R.id.tv_deferred_payments_confirmation_screen_date)))
        // Both actions reached by finger: the receipt opens in the PDF screen; "Finalizar" goes back to the card detail.
        tap(main, onScreen(confirmation.findViewById(R.id.tv_deferred_payments_confirmation_screen_share_button)))
        main.waitFor { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == PdfPif::class.java.name } }
        tap(main, onScreen(confirmation.findViewById(R.id.btn_buttons_deferred_payments_confirmation_screen)))
        main.waitFor { main.mTabStacker.currentTopFragment as? DetailCardFragment }
    }
}
