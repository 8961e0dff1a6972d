package mx.com.zaltavan.shoppingapp.browse

import mx.com.zaltavan.shoppingapp.browse.blp.view.BlpFragment
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A brand's landing page (the "blp" route banners and brand suggestions take): its line and a carousel of the brand's products. */
@RunWith(RobolectricTestRunner::class)
class BrandLandingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun brandRouteShowsTheBrandsProducts() {
        val main = startMain().get()
        LogicViewsManager().requestGoTo("Norte", "blp", null, "Home", null, "", null, null, false, "Norte")
        val blp = main.waitFor { main.mTabStacker.currentTopFragment as? BlpFragment }
        val shown = main.waitFor { blp.view?.texts()?.takeIf { "Camisa Oxford" in it && "Pantalón chino" in it } }
        assertTrue(shown.toString(), "Todo Norte en un solo lugar" in shown)
        assertTrue(shown.toString(), "Camisa de lino" !in shown)
    }
}

