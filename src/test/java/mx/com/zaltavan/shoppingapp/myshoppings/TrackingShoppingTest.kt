package mx.com.zaltavan.shoppingapp.myshoppings

import android.os.Looper
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.time.Duration
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProductsCountDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.atg
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.MyPurchasesFragment
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Shipment tracking: a purchase's row opens its tracking: the order, the product and the stage its delivery has reached; its "Volver a comprar" buys the product again. */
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

        @Suppress("DEPRECATION") main.onBackPressed()   // back to "Mis compras": its list again, with the order's row
        main.top<MyPurchasesFragment>()
        main.waitFor { main.openedPurchases()?.takeIf { it.isAttachedToWindow && "Casa" in it.texts() } }
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun buyAgainPutsTheProductInTheBagForTheExpressCheckout() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        placeOrder("100301")   // chinos, still in stock online: "Volver a comprar" buys them now
        main.tapRow(main.openPurchases("Casa"), "Casa")
        val again = main.waitFor { main.top<TrackingShoppingFragment>().findViewById<View?>(R.id.buttonBuyAgain)?.takeIf { it.isShown } }
        assertEquals("Volver a comprar", (again as TextView).text.toString())
        again.requestRectangleOnScreen(android.graphics.Rect(0, 0, again.width, again.height), true)
        tap(main, again)
        // The chinos join the bag and the express checkout opens for them; its screen stops in the soft-token SDK here (CheckoutTest).
        val error = assertThrows(Throwable::class.java) { main.waitFor<Unit> { null } }
        val trace = generateSequence(error) { it.cause }.flatMap { it.stackTrace.asSequence() }.map { "${it.className}.${it.methodName}" }.toList()
        assertTrue(error.toString(), "mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment.onCreate" in trace)
        repeat(2) { runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } }   // the stopped screen's loader goes here, not in the next test
        val client = WebServicesManager.getInstance().clientAtg
        assertEquals(1, (atg { client.getProductsInBag(it) } as BagProductsCountDto).productsAdded)
        AppContext.getInstance().globalParams.remove("expressCheckout")
        atg { WebServicesManager.getInstance().requestLogoutService(it) }   // ends the session with its bag
        runCatching { controller.pause().stop().destroy() }
    }
}
