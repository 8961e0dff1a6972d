package mx.com.zaltavan.shoppingapp.myshoppings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.result.Credentials
import com.squareup.picasso.PicassoProvider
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
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.shoppingapp.myshoppings.detail.DetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My orders: the purchases screen lists the orders the backend holds for the signed-in user, and an order's detail. */
@RunWith(RobolectricTestRunner::class)
class MyShoppingsTest {

    /** A plain host for the screens (MainActivity puts them on its tab stack). */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Ana buys a frying pan (setup through the ATG client); returns its order id and how many orders she has. */
    private fun placeOrder(): Pair<String, Int> {
        val client = AtgAdapterClientController.Builder().setContext(ApplicationProvider.getApplicationContext())
            .setEnvironment(AtgAdapterClientController.Environment.QUALITY_ENVIRONMENT).build()
        fun atg(call: (AtgAdapterClientController.AtgAdapterClientListener) -> Unit): AtgAdapterDto {
            var result: AtgAdapterDto? = null
            call(object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { result = data }
                override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { result = data }
            })
            awaitMain { result != null }
            return result!!
        }
        java.net.CookieHandler.setDefault(java.net.CookieManager())   // a session of its own: an earlier test's guest bag is not ordered
        atg { client.loginWithAccessToken(it, "tok-ana") }
        atg { client.addCollectionProductsToBag(it, AddCollectionItemsParams().apply {
            collectionProducts = listOf(CollectionProduct().apply { setCatalogRefIds("200101"); setQuantity(1) }) }) }
        atg { client.addDeliveryAddress(it, AddDeliveryAddressParams().apply {
            setNickname("Casa"); setPostalCode("01000"); setStreetName("Reforma 1"); setDefault(true) }) }
        atg { client.getOrderConfirmation(it, ConfirmPurchase3DSParams(false, "123", "12", "30", false)) }
        val history = atg { client.requestNewShipmentHistory(it, ShipmentsHistoryParams().apply {
            setCurrentPage(1); setItemsPerPage(10) }) } as ShipmentHistoryDto
        return history.purchases[0].orderId to history.purchases.size
    }

    @Test
    fun listsTheUsersOrdersAndOpensOne() {
        stubs.backend.LocalBackend.start()
        val (orderId, orders) = placeOrder()
        // Signed in: the credentials Auth0 handed back are kept by the app's credentials manager.
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val expires = System.currentTimeMillis() / 1000 + 3600
        val idToken = b64.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
            b64.encodeToString("""{"sub":"p100","exp":$expires}""".toByteArray()) + ".sig"
        Auth0CredentialsManager.getInstance()
            .saveCredentials(Credentials(idToken, "tok-ana", "Bearer", "refresh-ana", Date(expires * 1000), "openid"))

        // The manifest's Picasso provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, MyShoppingsFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.shoppingRecycler)
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 && texts(list).contains("Casa") }
        assertEquals(orders, list.adapter!!.itemCount)
        assertTrue(texts(list).contains("Casa"))

        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DetailShoppingFragment.newInstance(orderId, "")).commitNow()
        val number = host.findViewById<TextView>(R.id.shopping_order_number)
        awaitMain { number.text.isNotEmpty() }
        assertTrue(number.text.toString(), number.text.contains(orderId))
    }
}
