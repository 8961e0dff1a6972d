package mx.com.zaltavan.shoppingapp.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import mx.com.zaltavan.shoppingapp.MainActivity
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

/** The push service: a received data message is posted as a notification whose tap opens the main screen on its route. */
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
}
