package mx.com.zaltavan.shoppingapp.browse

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
        assertTrue(shown.toString(), "M" in shown)
    }
}
