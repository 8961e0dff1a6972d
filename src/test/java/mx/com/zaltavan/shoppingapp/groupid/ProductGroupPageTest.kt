package mx.com.zaltavan.shoppingapp.groupid

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.groupid.view.PdpGIDFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A product group page (a "collection" route): the group's name and code, and its products, none picked yet. */
@RunWith(RobolectricTestRunner::class)
class ProductGroupPageTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCollectionRouteShowsTheGroupsProducts() {
        val controller = startMain()
        val main = controller.get()
        LogicViewsManager().requestGoTo("gid100", "collection", "", "", "", "", "", "")
        val page = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpGIDFragment)?.view
            ?.takeIf { it.findViewById<RecyclerView>(R.id.recyclerCollections).childCount == 2 } }
        val text = { id: Int -> page.findViewById<TextView>(id).text.toString() }
        assertEquals("Set de cocina", text(R.id.txtDisplayNameGID))
        assertEquals(main.getString(R.string.pdp_product_code, "gid100"), text(R.id.txtProductIdGID))
        assertEquals(main.getString(R.string.group_id_txt_select_products, 0, 2), text(R.id.txtTitleProductsGID))
        val list = page.findViewById<RecyclerView>(R.id.recyclerCollections)
        assertEquals(listOf("Sartén antiadherente", "Juego de cuchillos"),
            (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.txtProductNameGID).text.toString() })
        controller.pause().stop().destroy()
    }
}
