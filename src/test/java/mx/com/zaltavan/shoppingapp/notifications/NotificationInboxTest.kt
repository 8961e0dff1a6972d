package mx.com.zaltavan.shoppingapp.notifications

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccount.inboxOf
import mx.com.zaltavan.shoppingapp.myshoppings.declineLocationPrompt
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification inbox: messages written to the user's inbox in the store show on the inbox screen; a tapped one opens what it names. */
@RunWith(RobolectricTestRunner::class)
class NotificationInboxTest {
    private val inbox = inboxOf("ana@correo")

    @After
    fun tearDown() {
        inbox.document("n1").delete()
        inbox.document("n2").delete()
        shadowOf(Looper.getMainLooper()).idle()
        PropertiesManager.getInstance().run { listOf(PropertiesManager.StoredProperty.UserEmail, PropertiesManager.StoredProperty.UserPassword, PropertiesManager.StoredProperty.ProfileId).forEach { removeProperty(it) } }
        stopKoin()
    }

    private fun message(title: String, body: String, startedAgo: Long, parameters: Map<String, String> = mapOf("type" to "home", "goTo" to "")) = mapOf(
        "title" to title, "message" to body, "topic" to "pedidos",
        "startDateAt" to System.currentTimeMillis() - startedAgo,
        "expirationDate" to System.currentTimeMillis() + 86_400_000L,
        "parameters" to parameters)

    @Test
    fun messagesInTheUsersInboxShowOnTheInboxScreen() {
        TestKeyStore.install()   // the secure store, where the sign-in keeps her email (her inbox's key)
        val main = startMain().get()
        main.declineLocationPrompt()   // the first start asks about location first; the user declines
        signIn(main)   // Ana, on the account tab's sign-in
        inbox.document("n1").set(message("Tu pedido va en camino", "Llega mañana", 7_200_000L))
        // A product's message: its route names the product (no text of its own, "desc").
        inbox.document("n2").set(message("Batidora con envío gratis", "Hasta 30% en cocina", 3_600_000L, mapOf("type" to "pdp", "goTo" to "2003")))
        // Back from the login, the account screen starts listening to her inbox 200 ms after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // "Mi cuenta" -> notifications: the inbox.
        main.openAccountOption(R.id.cvNotifications)
        var list: RecyclerView? = null
        awaitMain {
            list = main.findViewById(R.id.rvNotifications)
            list?.measure(1080, 1920); list?.layout(0, 0, 1080, 1920)
            (list?.adapter?.itemCount ?: 0) >= 2
        }
        val shown = list!!.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Tu pedido va en camino", "Batidora con envío gratis", "Llega mañana")))
        // newest first
        assertTrue(shown.toString(), shown.indexOf("Batidora con envío gratis") < shown.indexOf("Tu pedido va en camino"))

        // The product's message tapped: its product page.
        list!!.getChildAt(0).findViewById<View>(R.id.ItemNotification_vBackground).performClick()
        main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Batidora de mano" in it.view?.texts().orEmpty() } }
    }
}
