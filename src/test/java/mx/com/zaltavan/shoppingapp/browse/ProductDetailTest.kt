package mx.com.zaltavan.shoppingapp.browse

import androidx.fragment.app.DialogFragment
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Tapping a product in the list opens its page with the name, price and variants the backend holds for it. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun tappedProductShowsItsNameAndPriceAndVariants() {
        val main = startMainAndSearch("camisa")
        val plp = main.waitFor { (main.mTabStacker.currentTopFragment as? PlpFragment)?.takeIf { "Camisa de lino" in it.view?.texts().orEmpty() } }
        plp.requireView().tap("Camisa de lino")
        val pdp = main.waitFor { main.mTabStacker.currentTopFragment as? PdpFragment }
        val shown = main.waitFor { pdp.view?.texts()?.takeIf { t -> "Camisa de lino" in t && t.any { "Beige" in it } } }
        assertTrue(shown.toString(), shown.any { it.contains("799") })
        assertTrue(shown.toString(), "Talla: M" in shown)
        // The first start's location question, over the page, says what it asks.
        val prompt = main.waitFor { (main.supportFragmentManager.findFragmentByTag("DynatracePermissionView") as? DialogFragment)?.dialog?.window?.decorView }
        assertTrue(prompt.texts().toString(), prompt.texts().containsAll(listOf("¿Nos permites usar tu ubicación?", "Permitir", "Ahora no")))
    }
}
