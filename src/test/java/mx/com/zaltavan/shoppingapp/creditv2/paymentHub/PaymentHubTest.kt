package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.openCardDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Payment hub: the billers listed, a typed reference's bill paid with the card, the receipt, and the card's detail balance after it, from the card detail's button. */
@RunWith(RobolectricTestRunner::class)
class PaymentHubTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun typedReferenceIsPaidWithTheCard() {
        val main = openCardDetail()
        val balance = main.findViewById<TextView>(R.id.tv_card_actual_balance).text.toString().toDouble()
        main.findViewById<View>(R.id.rv_detail_card_action_buttons).tap("Pago de servicios")
        val hub = main.waitFor { main.mTabStacker.currentTopFragment as? PaymentHubFragment }
        val billers = main.waitFor { hub.view?.findViewById<View>(R.id.rv_biller_categories)?.texts()?.takeIf { it.size == 6 } }
        assertEquals(listOf("Luz", "Luz del Centro", "Agua", "Agua de la Ciudad", "Teléfono e internet", "Telefonía Nacional"), billers)

        // The biller's logo opens the reference screen (this biller has no barcode to scan).
        fun View.named(text: String): View? = if (this is TextView && this.text == text) this
            else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).named(text) } }
        (hub.requireView().named("Agua de la Ciudad")!!.parent as View).findViewById<View>(R.id.iv_biller_item_logo).performClick()
        val reference = main.waitFor { main.mTabStacker.currentTopFragment as? ReferenceNumberFragment }.requireView()
        // A reference too short for the biller keeps the button off.
        reference.findViewById<EditText>(R.id.edt_service_number).setText("44")
        assertFalse(reference.findViewById<View>(R.id.btn_confirm_biller_write_reference).isEnabled)
        reference.findViewById<EditText>(R.id.edt_service_number).setText("4400123456")
        reference.findViewById<View>(R.id.btn_confirm_biller_write_reference).performClick()

        // The bill the backend holds for that reference, plus the biller's fee.
        val pay = main.waitFor { (main.mTabStacker.currentTopFragment as? PayHubFragment)?.view }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        assertEquals(listOf("$312.00", "$8.00", "$320.00"), listOf(pay.text(R.id.tv_pay_biller_subtotal_amount),
            pay.text(R.id.tv_pay_biller_commition_amount), pay.text(R.id.tv_pay_biller_total_amount)))
        pay.findViewById<View>(R.id.btn_pay_biller_finish).performClick()

        val receipt = main.waitFor { (main.mTabStacker.currentTopFragment as? BillerSuccessPaymentFragment)?.view }
        assertEquals(listOf("Agua de la Ciudad", "4400123456", "$320.00"), listOf(receipt.text(R.id.tv_biller_payment_confirmation_service_provider),
            receipt.text(R.id.tv_biller_payment_confirmation_service_number), receipt.text(R.id.tv_biller_payment_confirmation_amount)))
        assertTrue(receipt.text(R.id.tv_biller_payment_confirmation_authorization).matches(Regex("\\d{6}")))

        // Each value once, beside its label; one way home, nothing to confirm again on a payment made.
        val labelled = listOf(R.id.tv_biller_payment_confirmation_amount to "Total pagado", R.id.tv_biller_payment_confirmation_authorization to "Autorización",
            R.id.tv_biller_payment_confirmation_commission to "Comisión", R.id.tv_biller_payment_confirmation_date to "Fecha de pago",
            R.id.tv_biller_payment_confirmation_service_number to "Referencia", R.id.tv_biller_payment_confirmation_time to "Hora")
        for ((id, label) in labelled) {
            val value = receipt.findViewById<TextView>(id)
            val row = value.parent as android.view.ViewGroup
            assertTrue(label, value.isShown && value.text.isNotBlank() && value.text.toString() != "null")
            assertEquals(listOf(label, value.text.toString()), row.texts())
            if (id != R.id.tv_biller_payment_confirmation_date) assertEquals(1, receipt.texts().count { it == value.text.toString() })
        }
        fun View.buttons(): List<String> = if (this is android.widget.Button) listOfNotNull(text.toString().takeIf { isShown })
            else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).buttons() } } ?: emptyList()
        assertEquals(1, receipt.buttons().count { it.equals("Ir al inicio", ignoreCase = true) })
        assertFalse(receipt.buttons().toString(), receipt.buttons().any { it.equals("Confirmar pago", ignoreCase = true) })

        // Home, the credit tab: the card's detail, opened again, holds the payment in its balance.
        tap(main, receipt.findViewById(R.id.btn_biller_payment_confirmation_back_to_home))
        main.waitFor { (main.mTabStacker.currentTopFragment as? LandingFragment)?.view?.findViewById<RecyclerView>(R.id.rv_list_credit_cards)
            ?.takeIf { it.childCount > 0 } }.getChildAt(0).findViewById<View>(R.id.cv_credit_card_item).performClick()
        val detail = main.waitFor { (main.mTabStacker.currentTopFragment as? DetailCardFragment)?.view
            ?.findViewById<TextView>(R.id.tv_card_actual_balance)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals("%.2f".format(Locale.ROOT, balance + 320.0), detail.text.toString())

    }
}
