package mx.com.zaltavan.shoppingapp.myshoppings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.auth0.android.result.Credentials
import java.util.Base64
import java.util.Date
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ShipmentHistoryDto
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ConfirmPurchase3DSParams
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.AddDeliveryAddressParams
import mx.com.zaltavan.atgadapterclient.params.shipments.ShipmentsHistoryParams
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import mx.com.zaltavan.shoppingapp.myaccount.startAccountHost
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** An order's detail (the Apigee details): its product, total and the card it was paid with. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailShoppingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheOrdersProductAndPayment() {
        val host = startAccountHost()
        // Ana buys a frying pan (setup through the ATG client), delivered to her address.
        val client = signIn()
        fun atg(call: (AtgAdapterClientController.AtgAdapterClientListener) -> Unit): AtgAdapterDto {
            var result: AtgAdapterDto? = null
            call(object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { result = data }
                override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { result = data }
            })
            awaitMain { result != null }
            return result!!
        }
        atg { client.addCollectionProductsToBag(it, AddCollectionItemsParams().apply {
            collectionProducts = listOf(CollectionProduct().apply { setCatalogRefIds("200101"); setQuantity(1) }) }) }
        atg { client.addDeliveryAddress(it, AddDeliveryAddressParams().apply {
            setNickname("Casa"); setPostalCode("01000"); setStreetName("Reforma 1"); setDefault(true) }) }
        val placed = atg { client.getOrderConfirmation(it, ConfirmPurchase3DSParams(false, "123", "12", "30", false)) }
        assertEquals(placed.status.errorDescription, 0, placed.status.statusCode)
        val history = atg { client.requestNewShipmentHistory(it, ShipmentsHistoryParams().apply {
            setCurrentPage(1); setItemsPerPage(1) }) }
        val orderId = (history as? ShipmentHistoryDto ?: throw AssertionError(history.status.errorDescription)).purchases[0].orderId
        // Signed in with Auth0: the Apigee calls carry the access token the credentials manager keeps.
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val expires = System.currentTimeMillis() / 1000 + 3600
        val idToken = b64.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
            b64.encodeToString("""{"sub":"p100","exp":$expires}""".toByteArray()) + ".sig"
        Auth0CredentialsManager.getInstance()
            .saveCredentials(Credentials(idToken, "tok-ana", "Bearer", "refresh-ana", Date(expires * 1000), "openid"))

        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, OrderDetailShoppingFragment.newInstance(orderId)).commitNow()
        val root = host.findViewById<View>(R.id.fragment_container)
        awaitMain { texts(root).any { it.contains("1111") } }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.contains("Sartén antiadherente"))
        assertTrue(shown.toString(), shown.any { it.contains("549") })   // 450 + 99 shipping
        assertTrue(shown.toString(), shown.any { it.contains("1111") })
    }
}
