package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderConfirmationDto
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ConfirmPurchase3DSParams
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.AddDeliveryAddressParams
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.DeleteDeliveryAddressParams
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Delivery method (checkout's delivery card -> "where do we deliver"): the customer's addresses are offered; the one
 * chosen becomes the order's delivery address. (The one-page checkout that opens this screen stops in the soft-token
 * SDK, see CheckoutTest; the screen is opened here as its delivery card opens it.)
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryMethodTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theChosenAddressReceivesTheOrder() {
        val controller = startMain()
        val main = controller.get()
        signIn(main, "p102")
        val client = WebServicesManager.getInstance().clientAtg
        for ((nickname, cp, default) in listOf(Triple("Casa Sur", "01000", true), Triple("Bodega", "45040", false))) {
            atg { client.addDeliveryAddress(it, AddDeliveryAddressParams().apply {
                setNickname(nickname); setPostalCode(cp); setStreetName("Calle 1"); setDefault(default) }) }
        }
        val screen = main.openDeliveryCheckout(DeliveryCheckoutFragment.STATE_ADDRESSES, 1001, "Casa Sur")
        val rows = main.waitFor { screen.findViewById<RecyclerView>(R.id.recycler_addresses)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { r -> r.any { it.nickname() == "Bodega" } } } }
        rows.first { it.nickname() == "Bodega" }.findViewById<View>(R.id.constraint_address_item).performClick()
        screen.findViewById<View>(R.id.button_continue_delivery).performClick()
        main.waitFor { true.takeIf { main.mTabStacker.currentTopFragment !is DeliveryCheckoutFragment } }
        assertEquals(true, AppContext.getInstance().globalParams["deliveryMethodChanged"])

        // Marta's next order goes to "Bodega", not to her default address.
        atg { client.addCollectionProductsToBag(it, AddCollectionItemsParams().apply {
            collectionProducts = listOf(CollectionProduct().apply { setCatalogRefIds("200301"); setQuantity(1) }) }) }
        assertEquals(0, atg { client.getOrderConfirmation(it, ConfirmPurchase3DSParams(false, "123", "12", "30", false)) }.status.statusCode)
        val confirmation = atg { client.getCheckoutOrderConfirmation(it) } as OrderConfirmationDto
        assertEquals("Bodega", confirmation.orderSuccess.deliveryAddressDetail.nickName)
        for (nickname in listOf("Casa Sur", "Bodega")) atg { client.deleteDeliveryAddress(it, DeleteDeliveryAddressParams().apply { setNickname(nickname) }) }
        controller.pause().stop().destroy()
    }

    private fun View.nickname() = findViewById<TextView?>(R.id.text_nickname_address_item)?.text?.toString()
}
