package mx.com.zaltavan.shoppingapp.myshoppings

import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.MyPurchasesFragment
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Shipment tracking: a purchase's row opens its tracking: the order, the product, the stage its delivery has reached and, while the product is in stock, "Volver a comprar". */
@RunWith(RobolectricTestRunner::class)
class TrackingShoppingTest {

    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    @Test
    fun aPurchasesRowShowsTheStageOfItsDelivery() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        val orderId = placeOrder("100301")   // chinos, just ordered: being prepared
        main.tapRow(main.openPurchases("Casa"), "Casa")

        val tracking = main.top<TrackingShoppingFragment>()
        fun text(id: Int) = tracking.findViewById<TextView>(id).text.toString()
        main.waitFor { orderId.takeIf { text(R.id.text_number_order) == it } }
        assertEquals("Pantalón chino", text(R.id.textProductName))
        assertEquals("Casa", text(R.id.textAddress))   // delivered home: the address's nickname, no pickup text
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(Date())
        assertEquals(today, text(R.id.preparingDate))   // "Preparando tu pedido" is the stage reached
        assertEquals("", text(R.id.sentDate))
        main.waitFor { tracking.findViewById<View?>(R.id.buttonCancel)?.takeIf { it.hasOnClickListeners() } }   // the cancel check's answer lands here, not in the next test
        // The chinos are still in stock online: the tracking offers to buy them again.
        assertEquals("Volver a comprar", main.waitFor { tracking.findViewById<TextView?>(R.id.buttonBuyAgain)?.takeIf { it.isShown } }.text.toString())

        @Suppress("DEPRECATION") main.onBackPressed()   // back to "Mis compras": its list again, with the order's row
        main.top<MyPurchasesFragment>()
        main.waitFor { main.openedPurchases()?.takeIf { it.isAttachedToWindow && "Casa" in it.texts() } }
        controller.pause().stop().destroy()
    }
}
