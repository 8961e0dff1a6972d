package mx.com.zaltavan.shoppingapp.notificationcenter

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.openStarted
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.resetRemoteConfig
import mx.com.zaltavan.shoppingapp.myshoppings.setRemoteConfig
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification center, opened from the inbox's settings, lists the user's notification preferences from the backend and keeps one switched off. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    @After
    fun tearDown() {
        resetRemoteConfig()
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

    /** The inbox's settings option in the toolbar's menu opens the center; returns it with its offers list once the backend's row is on it. */
    private fun MainActivity.openOffers(): Pair<NotificationCenterActivity, View> {
        val menu = waitFor { findViewById<Toolbar>(R.id.toolbar).menu.takeIf { it.findItem(R.id.action_settings)?.isVisible == true } }
        menu.performIdentifierAction(R.id.action_settings, 0)
        val center = openStarted(NotificationCenterActivity::class.java)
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
        val main = startMain().get()
        signIn(main)
        setRemoteConfig("notificationCenter_2", "true")   // the inbox's settings open the notification center
        // "Mi cuenta" -> notifications: the inbox, whose toolbar menu holds its settings.
        main.openAccountOption(R.id.cvNotifications)

        val (center, row) = main.openOffers()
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

        val (_, again) = main.openOffers()
        assertFalse(again.findViewById<CompoundButton>(R.id.sw_param_switch).isChecked)
    }
}
