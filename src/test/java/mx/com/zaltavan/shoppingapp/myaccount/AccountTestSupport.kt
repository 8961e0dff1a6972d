package mx.com.zaltavan.shoppingapp.myaccount

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.auth0.android.result.Credentials
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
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
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.DeleteDeliveryAddressParams
import mx.com.zaltavan.atgadapterclient.params.shipments.ShipmentsHistoryParams
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.openAccountTab
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.shoppingapp.myaccount.managecards.ManageCardsFragment
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.PaymentMethodsFragment
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.shoppingapp.splash.startSplashWithStoredSession
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, for at most 15 s. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Runs one call of the app's ATG client and waits for its answer (success or error). */
fun atg(call: (AtgAdapterClientController.AtgAdapterClientListener) -> Unit): AtgAdapterDto {
    var result: AtgAdapterDto? = null
    call(object : AtgAdapterClientController.AtgAdapterClientListener {
        override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { result = data }
        override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { result = data }
    })
    awaitMain { result != null }
    return result!!
}

/** The signed-in customer buys one piece of each of [skus], delivered to a home address; returns the order number. */
fun placeOrder(client: AtgAdapterClientController, vararg skus: String): String {
    atg { client.addCollectionProductsToBag(it, AddCollectionItemsParams().apply {
        collectionProducts = skus.map { sku -> CollectionProduct().apply { setCatalogRefIds(sku); setQuantity(1) } } }) }
    saveHomeAddress(client)
    val placed = atg { client.getOrderConfirmation(it, ConfirmPurchase3DSParams(false, "123", "12", "30", false)) }
    if (placed.status.statusCode != 0) throw AssertionError(placed.status.errorDescription)
    val history = atg { client.requestNewShipmentHistory(it, ShipmentsHistoryParams().apply {
        setCurrentPage(1); setItemsPerPage(1) }) }
    return (history as? ShipmentHistoryDto ?: throw AssertionError(history.status.errorDescription)).purchases[0].orderId
}

/** The customer signed in on the login screen (the app's ATG session) buys [skus]; returns the order number. */
fun placeOrder(vararg skus: String) = placeOrder(WebServicesManager.getInstance().clientAtg, *skus)

/** The signed-in customer's home delivery address, "Casa", made anew (one "Casa" per customer, however many orders). */
fun saveHomeAddress(client: AtgAdapterClientController = WebServicesManager.getInstance().clientAtg) {
    atg { client.deleteDeliveryAddress(it, DeleteDeliveryAddressParams().apply { setNickname("Casa") }) }
    atg { client.addDeliveryAddress(it, AddDeliveryAddressParams().apply {
        setNickname("Casa"); setPostalCode("01000"); setStreetName("Reforma 1"); setDefault(true) }) }
}

/** The delivery screen on its [state] page, opened as the checkout's delivery card opens it (with [more] in its bundle): its view, once shown. */
fun MainActivity.openDeliveryCheckout(state: Int, viewNavigation: Int, selected: String, more: android.os.Bundle.() -> Unit = {}): View {
    goToOtherFragment(DeliveryCheckoutFragment.newInstance(state, android.os.Bundle().apply { putInt("selectorDeliveryType", 0); putBoolean("showDeliveryMethodsSaved", true)
        putInt("viewNavigation", viewNavigation); putString("deliveryMethodSelected", selected); more() }), null, "DeliveryCheckoutFragment", true)
    return waitFor { (mTabStacker.currentTopFragment as? DeliveryCheckoutFragment)?.view }
}

/** "Mi cuenta" -> payment methods -> the cards entry (once loaded, tapped with a finger): my cards, once its list shows the customer's cards. */
fun MainActivity.openMyCards(): RecyclerView {
    openAccountOption(R.id.rlPaymentMethod)
    tap(this, waitFor { top<PaymentMethodsFragment>().findViewById<View?>(R.id.card_payment_container)?.takeIf { it.hasOnClickListeners() } })
    return waitFor { (mTabStacker.currentTopFragment as? ManageCardsFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_manager_cards)?.takeIf { it.childCount > 0 } }
}

/** A customer's (Ana's by default) Auth0 session: the Apigee calls carry the access token the credentials manager keeps. */
fun saveAuth0Credentials(token: String = "tok-ana", profileId: String = "p100") {
    val b64 = Base64.getUrlEncoder().withoutPadding()
    val expires = System.currentTimeMillis() / 1000 + 3600
    val idToken = b64.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
        b64.encodeToString("""{"sub":"$profileId","exp":$expires}""".toByteArray()) + ".sig"
    Auth0CredentialsManager.getInstance()
        .saveCredentials(Credentials(idToken, token, "Bearer", "refresh-ana", Date(expires * 1000), "openid"))
}

/** The notification inbox in the store of the customer whose email is [email] (keyed "[email]|mx"), where her messages land. */
fun inboxOf(email: String) = FirebaseFirestore.getInstance().collection("Inbox").document("NotificationsBox")
    .collection("UserNotifications").document("$email|mx").collection("Notifications")

/**
 * The app's next start: a new process keeps only what is stored (the credentials, the saved cookies), not the session
 * flag, the customer's name or the backend's cookies; the splash opens the main screen.
 */
fun startAgain(): MainActivity {
    AppContext.getInstance().setLoggedIn(false)
    AppContext.getInstance().setUserCustomerName("")
    java.net.CookieHandler.setDefault(java.net.CookieManager())
    return Robolectric.buildActivity(MainActivity::class.java, startSplashWithStoredSession()!!).setup().get()
}

/** The app's next start ([startAgain]), shown on its "Mi cuenta" tab. */
fun startAgainOnAccountTab(): View = startAgain().openAccountTab()
