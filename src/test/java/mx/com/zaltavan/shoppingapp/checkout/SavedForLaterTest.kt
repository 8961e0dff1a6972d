package mx.com.zaltavan.shoppingapp.checkout

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentAdapter
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Saved for later (signed in): a bag line's menu moves it to the saved tab; the saved row's menu moves it back. */
@RunWith(RobolectricTestRunner::class)
class SavedForLaterTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun savedLineLeavesTheBagForTheSavedTabAndComesBack() {
        val main = startMain()
        signIn(main)
        addToBag(main, "100201" to 1, "200101" to 1)
        val bag = openBag(main)
        main.waitFor { bagLines(bag)?.takeIf { it.size == 2 } }

        // The pan's row: its menu's "save for later", handed to the menu as the popup's row hands it (the popup is not laid out here).
        val row = (0 until bag.childCount).map { bag.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.childSkuDisplayName)?.text.toString() == "Sartén antiadherente" }
        val model = (bag.adapter as ProductsShipmentAdapter).getItem(bag.getChildViewHolder(row).bindingAdapterPosition)
        val option = model.options.filter { it.isEnable }.indexOfFirst { it.idOption == "bag_save_for_later" }
        row.findViewById<MenuMoreView>(R.id.menu_item_shopping_bag).onItemClick(MenuMoreItem(main.getString(R.string.text_option_save_for_later)), option)
        assertEquals(listOf("Camisa de lino" to "1"), main.waitFor { bagLines(bag)?.takeIf { it.size == 1 } })
        val saved = main.findViewById<RecyclerView>(R.id.recycler_saved_products)
        assertEquals(listOf("Sartén antiadherente"), main.waitFor { savedNames(saved).takeIf { it.isNotEmpty() } })

        saved.getChildAt(0).findViewById<MenuMoreView>(R.id.menu_item_saveds).onItemClick(MenuMoreItem("Mover a tu bolsa"), 0)
        assertEquals(listOf("Camisa de lino" to "1", "Sartén antiadherente" to "1"), main.waitFor { bagLines(bag)?.takeIf { it.size == 2 } })
    }

    private fun savedNames(list: RecyclerView): List<String> =
        if (!list.isShown) emptyList() else (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_item_plp).text.toString() }
}
