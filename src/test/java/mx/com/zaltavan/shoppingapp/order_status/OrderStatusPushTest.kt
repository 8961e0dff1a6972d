package mx.com.zaltavan.shoppingapp.order_status

import android.content.Intent
import android.widget.LinearLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.orders.view.DeliveryTrackingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** An order's push ("pedidos": the order and a sku), tapped while the app runs: the account tab's orders find it and show the sku's delivery stages. */
@RunWith(RobolectricTestRunner::class)
class OrderStatusPushTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPedidosPushOpensTheSkusDeliveryStages() {
        val controller = startMain()
        val main = controller.get()
        signIn(main, "p102")
        val orderId = placeOrder("200301", "200101")   // a hand mixer and a frying pan

        controller.newIntent(Intent(main, main.javaClass).putExtra("goTo", orderId).putExtra("type", "pedidos")
            .putExtra("sku", "200101").putExtra("desc", "Tu sartén ya se está preparando"))
        val tracking = main.waitFor { (main.mTabStacker.currentTopFragment as? DeliveryTrackingFragment)?.view
            ?.findViewById<LinearLayout>(R.id.delivery_tracking_stages)?.takeIf { it.childCount > 0 } }
        // The pan's line: confirmed and being prepared (dated with the order), then still to come.
        assertEquals(listOf("Pedido confirmado", "Preparando tu pedido", "En camino", "Entregado"),
            (0 until tracking.childCount).map { tracking.getChildAt(it).findViewById<android.widget.TextView>(R.id.stage_tracking_textview_step).text.toString() })
        assertTrue(tracking.texts().toString(), tracking.getChildAt(2).findViewById<android.widget.TextView>(R.id.stage_tracking_textview_date).text.isEmpty())
        controller.pause().stop().destroy()
    }
}
