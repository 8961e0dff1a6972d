package mx.com.zaltavan.shoppingapp.notificationcenter

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A polymorphic push opens its detail screen with the title and text the backend has for the push key. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterPushDetailTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun showsTheBackendsDetailForThePushKey() {
        stubs.backend.LocalBackend.start()
        TestKeyStore.install()
        // The intent MainActivity.launchPushNotification builds for a polymorphic push.
        val intent = Intent(ApplicationProvider.getApplicationContext(), NotificationCenterActivity::class.java)
            .putExtra("screenToShow", "polymorphic").putExtra("notificationTypeKey", "PUSH_PROMO")
        val detail = Robolectric.buildActivity(NotificationCenterActivity::class.java, intent).setup().get()
        val params = { detail.findViewById<LinearLayout>(R.id.ll_notification_params) }
        val end = System.currentTimeMillis() + 10_000
        while ((params()?.childCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        assertEquals("Promociones", detail.findViewById<TextView>(R.id.tv_notification_polymorphic_push_title).text.toString())
        assertEquals(listOf("Promociones", "Descuentos de temporada"),
            (0 until params().childCount).map { (params().getChildAt(it) as TextView).text.toString() })
    }
}
