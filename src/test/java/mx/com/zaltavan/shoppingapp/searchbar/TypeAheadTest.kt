package mx.com.zaltavan.shoppingapp.searchbar

import android.view.View
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Type-ahead: text typed in the home's search field suggests the matching term and category (in its department); the term lists its products. */
@RunWith(RobolectricTestRunner::class)
class TypeAheadTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun typedTextSuggestsTermAndCategoryAndTheTermListsItsProducts() {
        val mainController = startMain()
        val main = mainController.get()
        // The home's header shows its search field (the home has no title, whose containers the header hides).
        val field = main.waitFor { main.frSearchBar.edtHeaderSerchBar.takeIf { it.isShown } }
        field.performClick()
        val list = main.findViewById<View>(R.id.typeahead_list)
        // A department's word that the catalogue answers for ("cocina", its brand Cocina Plus) is a term too.
        field.setText("coc")
        val kitchen = main.waitFor { list.texts().takeIf { "cocina" in it } }
        assertTrue(kitchen.toString(), kitchen.none { it.startsWith("Sin resultados") })
        // A word that only a category answers for ("Ropa", no product's word) shows that category, not "Sin resultados".
        field.setText("rop")
        val clothes = main.waitFor { list.texts().takeIf { texts -> texts.any { it.startsWith("Ropa") } } }
        assertTrue(clothes.toString(), clothes.none { it.startsWith("Sin resultados") })
        field.setText("cam")
        val shown = main.waitFor { list.texts().takeIf { "camisa" in it } }
        assertTrue(shown.toString(), "Camisas en Ropa" in shown && shown.none { it.contains("Pantal") })

        list.tap("camisa")
        val plp = main.waitFor { main.mTabStacker.currentTopFragment as? PlpFragment }
        main.waitFor { plp.view?.texts()?.takeIf { "Camisa Oxford" in it && "Camisa de lino" in it } }
        mainController.pause().stop().destroy() // the home's static instance goes with it
    }
}
