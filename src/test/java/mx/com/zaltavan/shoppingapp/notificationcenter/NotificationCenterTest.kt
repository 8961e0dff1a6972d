package mx.com.zaltavan.shoppingapp.notificationcenter

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification center lists the user's notification preferences from the backend and keeps one switched off. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    @After
    fun tearDown() {
        PropertiesManager.getInstance().run { listOf(PropertiesManager.StoredProperty.UserEmail, PropertiesManager.StoredProperty.UserPassword, PropertiesManager.StoredProperty.ProfileId).forEach { removeProperty(it) } }
        stopKoin()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Opens the center and returns its offers list once the backend's row is on it. */
    private fun openOffers(): Pair<NotificationCenterActivity, View> {
        val center = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        val offers = center.findViewById<RecyclerView>(R.id.offers)
        await {
            offers?.measure(1080, 1920); offers?.layout(0, 0, 1080, 1920)
            offers?.findViewHolderForAdapterPosition(0) != null
        }
        return center to offers.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun listsThePreferencesAndKeepsOneSwitchedOff() {
        // Ana signs in on the account tab (the center asks for her profile's preferences, which no other test reads or switches).
        TestKeyStore.install()
        signIn(startMain().get())

        val (center, row) = openOffers()
        assertEquals("Ofertas y promociones", center.findViewById<TextView>(R.id.txt_tiltle_offers).text.toString())
        assertEquals("Tu tarjeta", center.findViewById<TextView>(R.id.txt_tiltle_cards).text.toString())
        assertEquals("Promociones", row.findViewById<TextView>(R.id.tv_param_title).text.toString())
        val switch = row.findViewById<CompoundButton>(R.id.sw_param_switch)
        assertTrue(switch.isChecked)

        switch.performClick()
        // the row shows its skeleton until the backend has answered and the row is bound again
        await {
            val list = center.findViewById<RecyclerView>(R.id.offers)
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<View>(R.id.ll_item_notification_center_content)?.visibility == View.VISIBLE
        }

        val (_, again) = openOffers()
        assertFalse(again.findViewById<CompoundButton>(R.id.sw_param_switch).isChecked)
    }
}
