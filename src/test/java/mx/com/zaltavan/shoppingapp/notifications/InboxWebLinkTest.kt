package mx.com.zaltavan.shoppingapp.notifications

import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager.StoredProperty
import mx.com.zaltavan.shoppingapp.myaccount.inboxOf
import mx.com.zaltavan.shoppingapp.myshoppings.declineLocationPrompt
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web-view screen from the inbox: tapping a message whose route is a web page opens the web view on that page. */
@RunWith(RobolectricTestRunner::class)
class InboxWebLinkTest {
    private val inbox = inboxOf("ana@correo")

    @After
    fun tearDown() {
        inbox.document("w1").delete()
        inbox.document("w2").delete()
        shadowOf(Looper.getMainLooper()).idle()
        PropertiesManager.getInstance().run { listOf(StoredProperty.UserEmail, StoredProperty.UserPassword, StoredProperty.ProfileId).forEach { removeProperty(it) } }
        stopKoin()
    }

    @Test
    fun aWebMessageOpensTheWebViewOnItsPage() {
        TestKeyStore.install()   // the secure store, where the sign-in keeps her email (her inbox's key)
        val main = startMain().get()
        main.declineLocationPrompt()   // the first start asks about location first; the user declines
        signIn(main)   // Ana, on the account tab's sign-in
        val backend = stubs.backend.LocalBackend.start()
        val page = backend.url() + "ayuda/envios"
        // The inbox listener stores messages from snapshots of more than one change: two messages.
        fun message(title: String, parameters: Map<String, String>) = mapOf("title" to title, "message" to title, "topic" to "promos",
            "startDateAt" to System.currentTimeMillis() - 3_600_000L, "expirationDate" to System.currentTimeMillis() + 86_400_000L,
            "parameters" to parameters)
        inbox.document("w1").set(message("Costos de envío", mapOf("type" to "web", "goTo" to page, "desc" to "Tarifas de envío")))
        inbox.document("w2").set(message("Nuevas ofertas", mapOf("type" to "home", "goTo" to "")))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // back from the login, the account screen starts listening to the inbox
        main.openAccountOption(R.id.cvNotifications)
        val list = main.waitFor { main.findViewById<RecyclerView>(R.id.rvNotifications)?.takeIf { "Costos de envío" in it.texts() } }
        list.tap("Costos de envío")

        val next = main.waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ModalWebViewNavigationActivity::class.java.name } }
        val web = Robolectric.buildActivity(ModalWebViewNavigationActivity::class.java, next).setup().get()
        assertEquals(page, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
