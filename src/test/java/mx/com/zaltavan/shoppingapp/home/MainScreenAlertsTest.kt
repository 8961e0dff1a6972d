package mx.com.zaltavan.shoppingapp.home

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.addToBag
import mx.com.zaltavan.shoppingapp.checkout.openBag
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.invoicev2.generateInvoice.GenerateInvoiceV2Fragment
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** On the main screen, a coupon and a ticket that the backend doesn't know each show the app's own message: the bag's under its coupon field, the ticket's as an in-screen alert. */
@RunWith(RobolectricTestRunner::class)
class MainScreenAlertsTest {

    private val couponsOnOnePage = FirebaseDatabase.getInstance().reference.child("shapp").child("checkout").child("couponsEnable")

    @After
    fun tearDown() {
        couponsOnOnePage.setValue(null)
        stopKoin()
    }

    @Test
    fun aWrongCouponShowsItsMessage() {
        couponsOnOnePage.setValue(false)   // the bag's own coupon field
        val main = mx.com.zaltavan.shoppingapp.checkout.startMain()
        addToBag(main, "100201" to 1)
        val bag = openBag(main)
        // The bag's coupon field applied with a code the backend doesn't know: the bag says why under the field.
        main.waitFor { bag.findViewById<EditText?>(R.id.editTxt_Coupon)?.takeIf { it.isShown } }.setText("ZALTA999")
        bag.findViewById<View>(R.id.btnCoupon).performClick()
        main.waitFor { bag.findViewById<TextView?>(R.id.cuponTxtError)?.takeIf { it.isShown && it.text.toString() == "El cupón no es válido" } }
    }

    @Test
    fun anUnknownTicketShowsItsAlert() {
        val main = mx.com.zaltavan.shoppingapp.checkout.startMain()
        val alerts = main.findViewById<FrameLayout>(R.id.linear_wrap_container)
        // Invoicing ("Facturar"): a billing code that no ticket has.
        ScreenManager.getInstance().goToInvoiceFragment()
        main.waitFor { main.mTabStacker.currentTopFragment as? GenerateInvoiceV2Fragment }
        main.getViewModel<GenerateInvoiceV2ViewModel>().onEvent(GenerateInvoiceEvent.SearchTicketInvoice("00000000000000099999", "100.00"))
        val ticket = main.waitFor { alerts.texts().takeIf { "Ticket o monto inválido" in it } }
        assertTrue(ticket.toString(), "Ticket o monto inválido" in ticket)
    }
}
