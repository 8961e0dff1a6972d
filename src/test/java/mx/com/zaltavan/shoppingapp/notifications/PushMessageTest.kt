package mx.com.zaltavan.shoppingapp.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.notifications.FirebaseMessagingServiceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The push service: a received data message is posted as a notification whose tap opens the main screen on its route
 * (the notification's "go to my notifications" action keeps its own extras apart from the tap's).
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun dataMessageBecomesANotificationThatOpensItsRoute() {
        val service = Robolectric.buildService(FirebaseMessagingServiceManager::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Tu pedido va en camino", "body" to "Llega mañana",
            "type" to "pedidos", "goTo" to "ORD-1001"), null))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.first { it.extras.getString(Notification.EXTRA_TITLE) == "Tu pedido va en camino" }
        assertEquals("Llega mañana", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("ORD-1001", tap.getStringExtra("goTo"))
        assertEquals("pedidos", tap.getStringExtra("type"))
    }

    @Test
    fun aTappedProductPushOpensTheProductPage() {
        val controller = startMain()
        val main = controller.get()
        val service = Robolectric.buildService(FirebaseMessagingServiceManager::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Batidora de mano", "body" to "Cinco velocidades",
            "type" to "pdp", "goTo" to "2003", "desc" to "Batidora de mano"), null))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.first { it.extras.getString(Notification.EXTRA_TITLE) == "Batidora de mano" }
        // The tap, as the system hands it to the running main screen.
        controller.newIntent(shadowOf(posted.contentIntent).savedIntent)
        main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Batidora de mano" in it.view?.texts().orEmpty() } }
        controller.pause().stop().destroy()
    }
}
