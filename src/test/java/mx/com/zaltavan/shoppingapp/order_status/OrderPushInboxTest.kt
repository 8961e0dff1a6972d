package mx.com.zaltavan.shoppingapp.order_status

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.myaccount.inboxOf
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.startAgain
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.resetRemoteConfig
import mx.com.zaltavan.shoppingapp.myshoppings.setRemoteConfig
import mx.com.zaltavan.shoppingapp.notifications.NotificationsFragment
import mx.com.zaltavan.shoppingapp.orders.view.DeliveryTrackingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Order pushes in the notification inbox ("Mi cuenta" -> notifications): one whose status is the delivered one (remote
 * config soms_order_status_delivered) opens the line's delivery status, another (in transit) the order's tracking;
 * one for an order that is not hers shows no line.
 */
@RunWith(RobolectricTestRunner::class)
class OrderPushInboxTest {
    private val inbox = inboxOf("marta@correo")

    @After
    fun tearDown() {
        inbox.document("d1").delete()
        inbox.document("d2").delete()
        shadowOf(Looper.getMainLooper()).idle()
        resetRemoteConfig()
        PropertiesManager.getInstance().run { listOf(PropertiesManager.StoredProperty.UserEmail, PropertiesManager.StoredProperty.UserPassword, PropertiesManager.StoredProperty.ProfileId).forEach { removeProperty(it) } }
        stopKoin()
    }

    /**
     * Marta signs in on the account tab and orders chinos; her inbox gets its push ([status]; for [orderId], else the
     * order's); then the app's next start, signed in from her stored session: "Mi cuenta" -> notifications, the push tapped.
     */
    private fun tapOrderPush(status: String, orderId: String? = null): Pair<MainActivity, String> {
        TestKeyStore.install()   // the secure store, where the sign-in keeps her email (her inbox's key)
        val first = startMain()
        signIn(first.get(), "p102")
        val placed = placeOrder("100301")   // chinos, Caqui 32
        // Her inbox, already there when the app starts again (the home screen saves only a first listing of more than one):
        // an older notice and, the newest, the order's push with its text (desc, which the app's router reads as it reads a tapped push's).
        inbox.document("d2").set(mapOf("title" to "Bienvenida", "message" to "Bienvenida", "topic" to "general",
            "startDateAt" to System.currentTimeMillis() - 7_200_000L, "expirationDate" to System.currentTimeMillis() + 3_600_000L,
            "parameters" to mapOf("type" to "home", "goTo" to "home")))
        inbox.document("d1").set(mapOf("title" to "Tu pedido", "message" to "Tu pedido: $status", "topic" to "pedidos",
            "startDateAt" to System.currentTimeMillis() - 60_000L, "expirationDate" to System.currentTimeMillis() + 3_600_000L,
            "parameters" to mapOf("type" to "pedidos", "goTo" to (orderId ?: placed), "sku" to "100301", "status" to status, "desc" to "Tu pedido: $status")))
        first.pause().stop().destroy()
        val main = startAgain()
        setRemoteConfig("soms_order_status_delivered", "ENTREGADO")

        main.openAccountOption(R.id.cvNotifications)
        main.waitFor { (main.mTabStacker.currentTopFragment as? NotificationsFragment)?.view?.findViewById<RecyclerView>(R.id.rvNotifications)?.getChildAt(0) }
            .findViewById<View>(R.id.ItemNotification_vBackground).performClick()
        return main to placed
    }

    private fun View.stages(id: Int): List<String> = findViewById<LinearLayout>(id).let { s ->
        (0 until s.childCount).map { s.getChildAt(it).findViewById<TextView>(R.id.stage_tracking_textview_step).text.toString() } }

    @Test
    fun aDeliveredOrderPushOpensTheLinesDeliveryStatus() {
        val (main, orderId) = tapOrderPush("ENTREGADO")
        val status = main.waitFor { (main.mTabStacker.currentTopFragment as? DeliveryOrderStatusFragment)?.view
            ?.takeIf { it.findViewById<LinearLayout>(R.id.linearLayout_delivery_tracking_stages).childCount > 0 } }
        assertEquals(orderId, status.findViewById<TextView>(R.id.textView_order_id).text.toString())
        assertEquals("Pantalón chino", status.findViewById<TextView>(R.id.textView_product_name).text.toString())
        assertEquals(listOf("Pedido confirmado", "Preparando tu pedido", "En camino", "Entregado"), status.stages(R.id.linearLayout_delivery_tracking_stages))
        // "Ver etapas de tu envío", tapped with a finger, opens the stages.
        val see = status.findViewById<TextView>(R.id.textView_see_tracking_stages)
        assertEquals("Ver etapas de tu envío", see.text.toString())
        tap(main, see)
        main.waitFor { status.findViewById<View>(R.id.linearLayout_delivery_tracking_stages).takeIf { it.isShown } }
    }

    @Test
    fun anInTransitOrderPushOpensTheOrdersTracking() {
        val (main, orderId) = tapOrderPush("EN_CAMINO")
        val tracking = main.waitFor { (main.mTabStacker.currentTopFragment as? DeliveryTrackingFragment)?.view
            ?.takeIf { it.findViewById<LinearLayout>(R.id.delivery_tracking_stages).childCount > 0 } }
        assertEquals(orderId, tracking.findViewById<View>(R.id.delivery_tracking_textview_order_detail).tag)
    }

    @Test
    fun aPushForAnotherCustomersOrderShowsNoLine() {
        val (main, _) = tapOrderPush("ENTREGADO", "ORD90")   // Luis's order
        // The order is not found among hers: the status screen closes again, showing no other order's line.
        val answered = System.currentTimeMillis() + 3_000
        main.waitFor { true.takeIf { System.currentTimeMillis() > answered } }
        val back = main.mTabStacker.currentTopFragment
        assertTrue(back.toString(), back is NotificationsFragment)
    }
}
