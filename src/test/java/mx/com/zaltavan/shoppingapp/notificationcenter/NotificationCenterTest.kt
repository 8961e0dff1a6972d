package mx.com.zaltavan.shoppingapp.notificationcenter

import android.graphics.Rect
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
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.openStarted
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccount.inboxOf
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

/**
 * The notification center, opened from the inbox's settings, lists the user's notification preferences from the backend and keeps one switched off;
 * a card message in the inbox opens its detail, which reads its content, then its button at the foot.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    private val inbox = inboxOf("ana@correo")

    @After
    fun tearDown() {
        inbox.document("pay").delete()
        resetRemoteConfig()
        PropertiesManager.getInstance().run { listOf(PropertiesManager.StoredProperty.UserEmail, PropertiesManager.StoredProperty.UserPassword, PropertiesManager.StoredProperty.ProfileId).forEach { removeProperty(it) } }
        stopKoin()
    }

    /** The inbox's settings option in the toolbar's menu opens the center; returns it with its offers list once the backend's row is on it. */
    private fun MainActivity.openOffers(): Pair<NotificationCenterActivity, View> {
        val menu = waitFor { findViewById<Toolbar>(R.id.toolbar).menu.takeIf { it.findItem(R.id.action_settings)?.isVisible == true } }
        menu.performIdentifierAction(R.id.action_settings, 0)
        val center = openStarted(NotificationCenterActivity::class.java)
        val offers = center.findViewById<RecyclerView>(R.id.offers)
        awaitMain {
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
        awaitMain {
            val list = center.findViewById<RecyclerView>(R.id.offers)
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<View>(R.id.ll_item_notification_center_content)?.visibility == View.VISIBLE
        }

        val (_, again) = main.openOffers()
        assertFalse(again.findViewById<CompoundButton>(R.id.sw_param_switch).isChecked)
    }

    @Test
    fun aCustomerWithoutAStoreCardSeesTheOffersAlone() {
        // Luis holds no store card, so the backend sends him the offers without a card category.
        TestKeyStore.install()
        val main = startMain().get()
        signIn(main, "p101")
        setRemoteConfig("notificationCenter_2", "true")
        main.openAccountOption(R.id.cvNotifications)

        val (center, row) = main.openOffers()
        assertEquals("Promociones", row.findViewById<TextView>(R.id.tv_param_title).text.toString())
        assertEquals("", center.findViewById<TextView>(R.id.txt_tiltle_cards).text.toString())
        assertFalse(center.isFinishing)
    }

    @Test
    fun aCardPaymentMessageReadsItsContentThenItsButton() {
        TestKeyStore.install()
        val main = startMain().get()
        signIn(main)
        // Her inbox gets a card message: her payment was received (its amount, date, card and authorization in the push).
        inbox.document("pay").set(mapOf("title" to "Recibimos tu pago", "message" to "Tu pago se aplicó a tu tarjeta", "topic" to "credito",
            "startDateAt" to System.currentTimeMillis() - 60_000L, "expirationDate" to System.currentTimeMillis() + 3_600_000L,
            "parameters" to mapOf("type" to "credito", "goTo" to "PagoRecibido", "monto_pago" to "\$1,500.00",
                "fecha_hora_pago" to "18/12/2026 10:30", "terminacion_tarjeta" to "1111", "autorizacion_bancaria" to "482913")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        main.openAccountOption(R.id.cvNotifications)
        tap(main, main.waitFor { main.findViewById<RecyclerView?>(R.id.rvNotifications)?.getChildAt(0)?.findViewById<View>(R.id.ItemNotification_vBackground) })

        val detail = main.openStarted(NotificationCenterActivity::class.java)
        awaitMain { detail.findViewById<TextView?>(R.id.tv_notification_inf_text)?.text?.isNotEmpty() == true }
        val root = detail.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("Pago recibido *1111", text(R.id.tv_notification_polymorphic_push_title))
        assertEquals(listOf("Gracias por tu pago", "\$1,500.00", "Cuenta:", "Northgate Term. *1111", "Autorizacion bancaria:", "482913"),
            listOf(R.id.tv_title_transaction, R.id.tv_amount_transaction, R.id.tv_first_title_info_transaction, R.id.tv_first_value_info_transaction,
                R.id.tv_second_title_info_transaction, R.id.tv_second_value_info_transaction).map(::text))
        // Title, content and the FAQ link (its words, a finger's height) read first, its button at the foot below them.
        fun box(id: Int) = detail.findViewById<View>(id).let { v -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val faq = detail.findViewById<TextView>(R.id.tv_preguntas_frecuentes)
        assertEquals("Preguntas frecuentes", faq.text.toString())
        assertTrue("${faq.height}", faq.height >= 48 * detail.resources.displayMetrics.density)
        val content = listOf(R.id.tv_notification_polymorphic_push_title, R.id.tv_notification_inf_text, R.id.tv_second_value_info_transaction, R.id.tv_preguntas_frecuentes).map(::box)
        assertTrue("$content ${box(R.id.bt_submit)}", content.all { it.bottom <= box(R.id.bt_submit).top } && box(R.id.bt_submit).bottom <= 1920)

        // The FAQ link, tapped with a finger, opens the FAQ page the remote config names.
        setRemoteConfig("url_shoppings_faqs", "https://ayuda.example/preguntas-frecuentes")
        tap(detail, faq)
        val page = main.waitFor { generateSequence { shadowOf(detail).nextStartedActivity }.firstOrNull { it.component?.className == ModalWebViewNavigationActivity::class.java.name } }
        assertEquals("https://ayuda.example/preguntas-frecuentes", page.getStringExtra("url"))
        // Its button closes the detail.
        tap(detail, detail.findViewById(R.id.bt_submit))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.isFinishing)
    }
}
