package mx.com.zaltavan.shoppingapp.home

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.addToBag
import mx.com.zaltavan.shoppingapp.checkout.openBag
import mx.com.zaltavan.shoppingapp.checkout.startMain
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

/** The main screen's in-screen alerts: the bag's coupon applied without a code and a ticket the backend doesn't know each show the app's own alert. */
@RunWith(RobolectricTestRunner::class)
class MainScreenAlertsTest {

    private val couponsOnOnePage = FirebaseDatabase.getInstance().reference.child("shapp").child("checkout").child("couponsEnable")

    @After
    fun tearDown() {
        couponsOnOnePage.setValue(null)
        stopKoin()
    }

    @Test
    fun aMissingCouponAndAnUnknownTicketShowTheirAlerts() {
        couponsOnOnePage.setValue(false)   // the bag's own coupon field
        val main = startMain()
        val alerts = main.findViewById<FrameLayout>(R.id.linear_wrap_container)
        addToBag(main, "100201" to 1)
        val bag = openBag(main)
        // The bag's coupon field applied with no code.
        main.waitFor { bag.findViewById<EditText?>(R.id.editTxt_Coupon)?.takeIf { it.isShown } }.setText("")
        bag.findViewById<View>(R.id.btnCoupon).performClick()
        val shown = main.waitFor { alerts.texts().takeIf { it.isNotEmpty() } }
        assertTrue(shown.toString(), main.getString(R.string.msg_cupon) in shown)

        // Invoicing ("Facturar"): a billing code that no ticket has.
        ScreenManager.getInstance().goToInvoiceFragment()
        main.waitFor { main.mTabStacker.currentTopFragment as? GenerateInvoiceV2Fragment }
        main.getViewModel<GenerateInvoiceV2ViewModel>().onEvent(GenerateInvoiceEvent.SearchTicketInvoice("00000000000000099999", "100.00"))
        val ticket = main.waitFor { alerts.texts().takeIf { "Ticket o monto inválido" in it } }
        assertTrue(ticket.toString(), "Ticket o monto inválido" in ticket)
    }
}
