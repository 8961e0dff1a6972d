package mx.com.zaltavan.shoppingapp

import android.content.Intent
import android.net.Uri
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A store link handed to the main screen (as the splash hands it on) opens the product page it names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aProductLinkOpensThatProductsPage() {
        stubs.backend.LocalBackend.start()
        java.net.CookieHandler.setDefault(java.net.CookieManager())
        AppContext.getInstance().setLoggedIn(false)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("URI_DEEP_LINK", Uri.parse("https://www.store.example/tienda/pdp/1003"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        val pdp = main.waitFor { main.mTabStacker.currentTopFragment as? PdpFragment }
        val shown = main.waitFor { pdp.view?.texts()?.takeIf { "Pantalón chino" in it } }
        assertTrue(shown.toString(), shown.any { it.contains("699") })
    }
}
