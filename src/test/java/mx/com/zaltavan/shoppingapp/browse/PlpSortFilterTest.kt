package mx.com.zaltavan.shoppingapp.browse

import android.widget.ListView
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpNullSearchFragment
import mx.com.zaltavan.shoppingapp.checkout.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product list's sort menu, and the page shown for a term with no products (its "Buscar de nuevo" goes back to the search bar). */
@RunWith(RobolectricTestRunner::class)
class PlpSortFilterTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun sortByHighestPriceReordersTheProducts() {
        val main = startMainAndSearch("camisa")
        val plp = main.waitFor { main.mTabStacker.currentTopFragment as? PlpFragment }
        val before = main.waitFor { plp.view?.texts()?.takeIf { "Camisa de lino" in it } }
        assertTrue(before.indexOf("Camisa Oxford") < before.indexOf("Camisa de lino"))

        tap(main, plp.requireView().findViewById(R.id.text_sort_plp))
        val list = main.waitFor { shadowOf(main.application).latestPopupWindow }.contentView as ListView
        val highest = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Mayor precio" }
        list.performItemClick(null, highest, 0)

        val after = main.waitFor {
            plp.view?.texts()?.takeIf { it.indexOf("Camisa de lino") in 0 until it.indexOf("Camisa Oxford") }
        }
        assertTrue("Pantalón chino" !in after)
    }

    @Test
    fun termWithoutProductsShowsTheNoResultsPage() {
        val main = startMainAndSearch("zapatillas")
        val page = main.waitFor { main.mTabStacker.currentTopFragment as? PlpNullSearchFragment }
        val result = main.waitFor { page.view?.findViewById<TextView>(R.id.txt_result)?.text?.toString() }
        assertTrue(result, "zapatillas" in result)
        assertEquals(emptyList<String>(), page.view!!.texts().filter { it.startsWith("Camisa") })
        // "Buscar de nuevo" puts the cursor in the header's search bar.
        tap(main, page.requireView().findViewById(R.id.text_search_bar_plp))
        assertTrue(main.waitFor { main.frSearchBar.edtHeaderSerchBar.takeIf { it.hasFocus() } }.isCursorVisible)
    }
}
