package mx.com.zaltavan.shoppingapp.browse

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersFragment
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.checkout.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The product list's filter drawer: a colour picked there narrows the list to that colour's products. */
@RunWith(RobolectricTestRunner::class)
class PlpFiltersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun colourFilterNarrowsTheList() {
        val main = startMainAndSearch("camisa")
        val plp = main.waitFor { (main.mTabStacker.currentTopFragment as? PlpFragment)?.takeIf { "Camisa Oxford" in it.view?.texts().orEmpty() } }
        tap(main, plp.requireView().findViewById(R.id.text_filter_plp))

        val drawer = main.supportFragmentManager.findFragmentById(R.id.frag_browse_filters) as BrowseFiltersFragment
        main.waitFor { drawer.view?.texts()?.takeIf { "Color" in it } }
        drawer.requireView().tap("Color")
        main.waitFor { drawer.view?.texts()?.takeIf { "Beige\t\t(1)" in it } }
        drawer.requireView().tap("Beige\t\t(1)")

        val shown = main.waitFor { plp.view?.texts()?.takeIf { "Camisa de lino" in it && "Camisa Oxford" !in it } }
        assertTrue(shown.toString(), "Pantalón chino" !in shown)
        assertTrue(drawer.view!!.texts().toString(), "1 artículo" in drawer.view!!.texts())
    }
}
