package mx.com.zaltavan.shoppingapp.myshoppings

import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import mx.com.zaltavan.shoppingapp.orders.view.ModalBarCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTypeface

/**
 * An order's detail (the tracking's "order detail"): its product, total and the card she paid with, one she holds; a delivered
 * order's return code, tapped, shows full screen in the code font.
 */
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

    @Test
    fun aDeliveredOrdersReturnCodeOpensFullScreenInTheCodeFont() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs("tok-luis", "p101")   // Luis's hand mixer, delivered
        setRemoteConfig("devolutionCodeBar", "true")   // returns by bar code on, as the console sets it
        main.tapRow(main.openPurchases("Casa"), "Casa")
        main.fingerTap(main.waitFor { main.top<TrackingShoppingFragment>().findViewById<View?>(R.id.buttonOrderDetail)?.takeIf { it.hasOnClickListeners() } })
        val detail = main.top<OrderDetailShoppingFragment>()
        // The return code's card, tapped with a finger: the code full screen, its number in the code font.
        val card = main.waitFor { detail.findViewById<View?>(R.id.card_code_bar)?.takeIf { it.isShown && it.height > 0 } }
        assertEquals("LPORD90", card.findViewById<TextView>(R.id.text_devolution_code).text.toString())
        while (shadowOf(main).nextStartedActivity != null) Unit   // earlier screens' launches
        main.fingerTap(card)
        val started = main.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(ModalBarCodeActivity::class.java.name, started.component?.className)
        controller.pause()
        val modal = Robolectric.buildActivity(ModalBarCodeActivity::class.java, started).setup()
        val code = modal.get().waitFor { modal.get().findViewById<TextView>(R.id.txt_bar_code).takeIf { it.text.isNotEmpty() } }
        assertEquals("LPORD90", code.text.toString())
        assertEquals(Shadow.extract<ShadowTypeface>(Typeface.createFromAsset(modal.get().assets, "font/courier.ttf")).fontDescription,
            Shadow.extract<ShadowTypeface>(code.typeface).fontDescription)
        modal.pause().stop().destroy()
        controller.resume().pause().stop().destroy()
    }

    /** A finger's tap on [control], brought into sight first. */
    private fun mx.com.zaltavan.shoppingapp.MainActivity.fingerTap(control: View) {
        control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
        waitFor { true }
        tap(this, control)
    }
}
