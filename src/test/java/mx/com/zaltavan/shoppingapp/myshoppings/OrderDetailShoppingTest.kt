package mx.com.zaltavan.shoppingapp.myshoppings

import android.view.View
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** An order's detail (the tracking's "order detail"): its product, total and the card she paid with, one she holds. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailShoppingTest {

    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    @Test
    fun showsTheOrdersProductTotalAndTheCustomersCard() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        placeOrder("200101")   // a frying pan, paid with her Visa ending 0002
        main.tapRow(main.openPurchases("Casa"), "Casa")
        main.waitFor { main.top<TrackingShoppingFragment>().findViewById<View?>(R.id.buttonOrderDetail)?.takeIf { it.hasOnClickListeners() } }.performClick()

        val detail = main.top<OrderDetailShoppingFragment>()
        val shown = main.waitFor { detail.texts().takeIf { t -> t.any { "0002" in it } } }
        assertTrue(shown.toString(), "Sartén antiadherente" in shown)
        assertTrue(shown.toString(), shown.any { "549" in it })   // 450 + 99 shipping
        assertTrue(shown.toString(), shown.none { "1111" in it })
        assertTrue(shown.toString(), "Casa" in shown && shown.none { "Recoger en tienda" in it })   // delivered home
        controller.pause().stop().destroy()
    }
}
