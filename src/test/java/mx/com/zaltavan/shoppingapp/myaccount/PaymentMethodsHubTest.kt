package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myaccount.managecards.ManageCardsFragment
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.PaymentMethodsFragment
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Payment methods (account tab): the saved cards with the default card's details, then the other methods; PayPal made the
 * default is shown as such on the reloaded list; the cards entry opens my cards.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsHubTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The other methods' rows: name to whether it is marked default. */
    private fun RecyclerView.methods() = (0 until childCount).map { getChildAt(it) }.associate {
        it.findViewById<TextView>(R.id.text_title_card_payment).text.toString() to (it.findViewById<View>(R.id.text_payment_status).visibility == View.VISIBLE)
    }

    /** The screen's own view with [id] (the method rows reuse the card title's id). */
    private fun View.outsideList(id: Int): View? = when {
        this.id == id -> this
        this is RecyclerView -> null
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).outsideList(id) }
        else -> null
    }

    @Test
    fun listsTheMethodsAndChangesTheDefault() {
        val controller = startMain()
        val main = controller.get()
        mx.com.zaltavan.shoppingapp.browse.signIn(main)
        main.redirectMyAccount()
        main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }.findViewById<View>(R.id.rlPaymentMethod).performClick()
        val hub = main.waitFor { (main.mTabStacker.currentTopFragment as? PaymentMethodsFragment)?.view }
        val list = hub.findViewById<RecyclerView>(R.id.recycler_payment_methods)
        main.waitFor { list.methods().takeIf { it.size == 3 } }

        // Ana's cards are her default method: the card block shows her first card (Visa ending 1111).
        assertEquals("Tarjetas de crédito y débito", (hub.outsideList(R.id.text_title_card_payment) as TextView).text.toString())
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.constraint_card_details).visibility)
        assertTrue(hub.findViewById<TextView>(R.id.text_card_holder).text.toString().contains("1111"))
        assertEquals(mapOf("PayPal" to false, "Efectivo en tienda" to false, "Transferencia bancaria" to false), list.methods())

        // "Set as default" on PayPal: the reloaded list marks it and the card block loses its default details.
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_title_card_payment).text.toString() == "PayPal" }
            .findViewById<MenuMoreView>(R.id.menu_payment_options)
            .onItemClick(MenuMoreItem(main.getString(R.string.payment_menu_option_set_default)), 0)
        main.waitFor { list.methods().takeIf { it["PayPal"] == true } }
        assertEquals(mapOf("PayPal" to true, "Efectivo en tienda" to false, "Transferencia bancaria" to false), list.methods())
        assertEquals(View.GONE, hub.findViewById<View>(R.id.constraint_card_details).visibility)

        hub.findViewById<View>(R.id.card_payment_container).performClick()
        main.waitFor { main.mTabStacker.currentTopFragment as? ManageCardsFragment }
        main.waitFor { main.findViewById<RecyclerView?>(R.id.recycler_manager_cards)?.takeIf { it.childCount > 0 } }
        controller.pause().stop().destroy()
    }
}
