package mx.com.zaltavan.shoppingapp.notifications

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped push whose route is a web page: the main screen opens the web view on that page's URL. */
@RunWith(RobolectricTestRunner::class)
class PushWebLinkTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun webRouteOpensTheWebViewOnItsUrl() {
        val backend = stubs.backend.LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // A fresh property store: nobody signed in.
        TestKeyStore.install()
        val page = backend.url() + "ayuda/envios"
        // The extras a tapped notification hands to the main screen.
        val push = Intent().putExtra("goTo", page).putExtra("type", "web").putExtra("tittle", "Envíos").putExtra("desc", "Costos de envío")
        val controller = Robolectric.buildActivity(MainActivity::class.java, push).setup()
        val main = controller.get()

        var next: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(main).nextStartedActivity
            if (next?.component?.className == ModalWebViewNavigationActivity::class.java.name) break
        }
        assertEquals(ModalWebViewNavigationActivity::class.java.name, next?.component?.className)

        val web = Robolectric.buildActivity(ModalWebViewNavigationActivity::class.java, next).setup().get()
        assertEquals(page, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        controller.pause().stop().destroy()   // left open, it kept the next class's main screen (MainActivityLogsTest) from opening the log viewer
    }
}
