package mx.com.zaltavan.shoppingapp.myshoppings

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.params.shipments.AtgRestValues
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.atg
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3.CancelOrderStep3ResFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Refund status: the row of a cancelled shirt in "Mis compras" opens its order's detail, which offers the line's refund; its screen shows the
 * cancelled shirt, the refund's ticket and authorization, and the shirt's price going back to the card it was paid with.
 */
@RunWith(RobolectricTestRunner::class)
class RefundStatusTest {

    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    /** The view of the screen on top of the tab stack, once it is shown. */
    private inline fun <reified T : Fragment> MainActivity.screen(): View =
        waitFor { supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.view?.takeIf { it.isAttachedToWindow } }

    @Test
    fun showsTheRefundOfTheCancelledShirt() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        val orderId = placeOrder("100101", "100301")   // Marta buys an Oxford shirt (499) and chinos
        val cancel = atg { WebServicesManager.getInstance().cancelItemsV4(orderId, orderId, "1", 1, arrayListOf(AtgRestValues().apply {
            commerceItemId = "$orderId-1"; quantity = "1"; skuId = "100101" }), it) }
        assertEquals(0, cancel.status.statusCode)
        val list = main.openPurchases("Casa")
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(Date())
        val cancelled = main.waitFor { (0 until list.childCount).map { list.getChildAt(it).texts() }.firstOrNull { "Cancelado el" in it } }
        assertTrue(cancelled.toString(), today in cancelled)   // the cancelled line's row says when
        main.tapRow(list, "Casa")   // the cancelled line's row opens the order's detail
        val detail = main.screen<OrderDetailShoppingFragment>()
        main.waitFor { detail.findViewById<View>(R.id.buttonGoRefund)?.takeIf { it.isShown } }.performClick()

        val refund = main.screen<CancelOrderStep3ResFragment>()
        val payment = main.waitFor { refund.findViewById<RecyclerView>(R.id.rv_payment_details).getChildAt(0) }
        val billing = main.waitFor { refund.findViewById<RecyclerView>(R.id.rv_billings).getChildAt(0) }
        assertEquals(listOf("VISA", "0002", "$499.00"), listOf(R.id.tv_card_name, R.id.tv_card_number, R.id.tv_payment_amount)
            .map { payment.findViewById<TextView>(it).text.toString() })
        assertTrue(billing.texts().toString(), billing.texts().contains("Camisa Oxford"))
        assertEquals(String.format("%020d", orderId.filter(Char::isDigit).toLong()), refund.findViewById<TextView>(R.id.tvBoleta).text.toString())
        assertTrue(refund.findViewById<TextView>(R.id.tvAuthNo).text.startsWith("CAN"))
        controller.pause().stop().destroy()
    }
}
