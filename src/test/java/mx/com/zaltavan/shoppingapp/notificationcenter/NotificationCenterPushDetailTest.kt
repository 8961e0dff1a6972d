package mx.com.zaltavan.shoppingapp.notificationcenter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

        // It reads its title and content first, its button (the backend's words for it) below them at the foot; a finger's tap on it closes the detail.
        val root = detail.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val submit = detail.findViewById<TextView>(R.id.bt_submit)
        val content = listOf(detail.findViewById<View>(R.id.tv_notification_polymorphic_push_title), params()).map(::box)
        assertTrue("$content ${box(submit)}", submit.isShown && submit.text.isNotBlank() && content.all { it.bottom <= box(submit).top } && box(submit).bottom <= 1920)
        tap(detail, submit)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.isFinishing)
    }
}
