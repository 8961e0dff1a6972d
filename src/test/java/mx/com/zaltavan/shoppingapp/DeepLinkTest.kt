package mx.com.zaltavan.shoppingapp

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.addToBag
import mx.com.zaltavan.shoppingapp.checkout.bagLines
import mx.com.zaltavan.shoppingapp.checkout.startMain
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.shoppingapp.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A store link opens the page it names: a product page (handed to the main screen as the splash hands it on), the bag (through the splash). */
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

    @Test
    fun theCartLinkOpensTheFilledBag() {
        val earlier = startMain()
        addToBag(earlier, "200101" to 2)
        AppContext.getInstance().deepLinkAppClosed = ""   // no link pending from an earlier start
        Auth0CredentialsManager.getInstance().apply { clearCredentials(); cleanSavedCredentials() }
        val link = Uri.parse("https://www.store.example/tienda/cart")
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).setData(link)).setup()
        val toMain: Intent = earlier.waitFor { shadowOf(splash.get()).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()

        val bag = main.waitFor { (main.mTabStacker.currentTopFragment as? SummaryProductsFragment)?.view
            ?.findViewById<RecyclerView>(R.id.items_products)?.let { bagLines(it) } }
        assertEquals(listOf("Sartén antiadherente" to "2"), bag)
        splash.pause().stop().destroy()
    }
}
