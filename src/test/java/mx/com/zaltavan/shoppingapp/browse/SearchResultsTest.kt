package mx.com.zaltavan.shoppingapp.browse

import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A term searched from the main screen's search bar opens the product list with the backend's products for it. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun searchBarTermListsTheProductsFound() {
        val main = startMainAndSearch("camisa")
        val plp = main.waitFor { main.mTabStacker.currentTopFragment as? PlpFragment }
        val shown = main.waitFor { plp.view?.texts()?.takeIf { "Camisa Oxford" in it } }
        assertTrue("Camisa de lino" in shown)
        assertFalse("Pantalón chino" in shown)
    }
}
