package mx.com.zaltavan.shoppingapp.order_status

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import mx.com.zaltavan.shoppingapp.notifications.NotificationsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An order push in the notification inbox whose status is the delivered one (remote config soms_order_status_delivered):
 * tapping it opens the line's delivery status: order, product, quantity and its stages.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveredPushStatusTest {
    private val inbox = FirebaseFirestore.getInstance().collection("Inbox").document("NotificationsBox")
        .collection("UserNotifications").document("marta@correo|mx").collection("Notifications")
    @Suppress("UNCHECKED_CAST")
    private val remoteConfig = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>

    @After
    fun tearDown() {
        inbox.document("d1").delete()
        inbox.document("d2").delete()
        shadowOf(Looper.getMainLooper()).idle()
        synchronized(remoteConfig) { remoteConfig["soms_order_status_delivered"] = "" }
        PropertiesManager.getInstance().run { listOf(PropertiesManager.StoredProperty.UserEmail, PropertiesManager.StoredProperty.UserPassword, PropertiesManager.StoredProperty.ProfileId).forEach { removeProperty(it) } }
        stopKoin()
    }

    private fun push(title: String, orderId: String, status: String, sentAgo: Long) = mapOf("title" to title, "message" to title,
        "topic" to "pedidos", "startDateAt" to System.currentTimeMillis() - sentAgo, "expirationDate" to System.currentTimeMillis() + 86_400_000L,
        "parameters" to mapOf("type" to "pedidos", "goTo" to orderId, "sku" to "100301", "status" to status))

    @Test
    fun aDeliveredOrderPushOpensTheLinesDeliveryStatus() {
        stubs.backend.LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Marta's stored sign-in: the inbox is hers.
        TestKeyStore.install()
        PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.ProfileId, "p102")
        PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.UserEmail, "marta@correo.mx")
        PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.UserPassword, "Secreta3")
        val orderId = placeOrder(signIn("tok-marta"), "100301")   // chinos, Caqui 32
        // Her inbox: the order's pushes, already there when the app starts (the home screen saves only a first listing).
        inbox.document("d1").set(push("Tu pedido va en camino", orderId, "EN_CAMINO", 7_200_000L))
        inbox.document("d2").set(push("Tu pedido llegó", orderId, "ENTREGADO", 60_000L))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        synchronized(remoteConfig) { remoteConfig["soms_order_status_delivered"] = "ENTREGADO" }

        ScreenManager.getInstance().showFragmentAnimation(NotificationsFragment.newInstance(), "NotificationsFragment", true, null)
        main.waitFor { main.findViewById<RecyclerView>(R.id.rvNotifications)?.getChildAt(0) }   // the newest: delivered
            .findViewById<View>(R.id.ItemNotification_vBackground).performClick()
        val status = main.waitFor { (main.mTabStacker.currentTopFragment as? DeliveryOrderStatusFragment)?.view
            ?.takeIf { it.findViewById<LinearLayout>(R.id.linearLayout_delivery_tracking_stages).childCount > 0 } }
        assertEquals(orderId, status.findViewById<TextView>(R.id.textView_order_id).text.toString())
        assertEquals("Pantalón chino", status.findViewById<TextView>(R.id.textView_product_name).text.toString())
        val stages = status.findViewById<LinearLayout>(R.id.linearLayout_delivery_tracking_stages)
        assertEquals(listOf("Pedido confirmado", "Preparando tu pedido", "En camino", "Entregado"),
            (0 until stages.childCount).map { stages.getChildAt(it).findViewById<TextView>(R.id.stage_tracking_textview_step).text.toString() })
        controller.pause().stop().destroy()
    }
}
