package mx.com.zaltavan.shoppingapp.checkoutonepage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.SaveStoreParams
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.DeleteDeliveryAddressParams
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.atg
import mx.com.zaltavan.shoppingapp.myaccount.openDeliveryCheckout
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Store pickup in checkout: the one-page checkout's click-and-collect card (DeliveryHolder; the checkout stops in the soft-token
 * SDK, see CheckoutTest) opens DeliveryCheckoutFragment on its stores page with this bundle. The customer's saved store is
 * offered (after a finger has switched to home delivery and back); choosing it sends its location to shipping/select-address and the screen closes with the delivery method changed.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutStorePickupTest {

    @After
    fun tearDown() {
        AppContext.getInstance().globalParams.keys.removeAll(listOf("deliveryMethodChanged", "storeChanged", "eventSetted"))
        stopKoin()
    }

    @Test
    fun theSavedStoreIsChosenForPickup() {
        val controller = startMain()
        val main = controller.get()
        signIn(main, "p102")
        atg { WebServicesManager.getInstance().clientAtg.addDeliveryStore(it, SaveStoreParams().apply { setLocationId("st04500") }) }   // Perisur
        val screen = main.openDeliveryCheckout(DeliveryCheckoutFragment.STATE_STORES, 1000, "Casa") { putSerializable("keyTrackingPhase", TrackingPhase.OnePage) }
        // The delivery choice, by finger: on the stores page its card offers home delivery, and there the other card
        // offers store pickup again; the line under them names the method chosen.
        val chosen = screen.findViewById<TextView>(R.id.text_selector_delivery)
        main.waitFor { true.takeIf { chosen.text.toString() == "Recoger en tienda" } }
        tap(main, screen.findViewById(R.id.card_send_address))
        main.waitFor { true.takeIf { chosen.text.toString() == "Envío a domicilio" } }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.card_send_address).visibility)
        tap(main, screen.findViewById(R.id.card_send_click_and_collect))
        main.waitFor { true.takeIf { chosen.text.toString() == "Recoger en tienda" } }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.card_send_click_and_collect).visibility)
        val row = main.waitFor { screen.findViewById<RecyclerView?>(R.id.recycler_favorites_stores)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                it.findViewById<TextView?>(R.id.text_nickname_store_item)?.text?.toString() == "Perisur" } } }
        row.findViewById<View>(R.id.constraint_store_item).performClick()
        screen.findViewById<View>(R.id.button_continue_delivery).performClick()
        main.waitFor { true.takeIf { main.mTabStacker.currentTopFragment !is DeliveryCheckoutFragment } }
        assertEquals(true, AppContext.getInstance().globalParams["deliveryMethodChanged"])
        assertEquals("Módulo Click & Collect, Coyoacán, C.P. 04500", AppContext.getInstance().globalParams["storeChanged"])
        atg { WebServicesManager.getInstance().requestDeleteDeliveryStore(it, DeleteDeliveryAddressParams().apply { setLocationId("st04500") }) }
        controller.pause().stop().destroy()
    }
}
