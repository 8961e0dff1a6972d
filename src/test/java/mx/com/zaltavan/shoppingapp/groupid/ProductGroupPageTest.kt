package mx.com.zaltavan.shoppingapp.groupid

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.ModalCollectionPdpActivity
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.bagLines
import mx.com.zaltavan.shoppingapp.checkout.openBag
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.groupid.view.PdpGIDFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A product group page (a "collection" route): the group's name, code and products; the products picked go to the bag together. */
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
        // "Seleccionar" shows in purple on its white button: no tint paints the button over.
        val select = list.getChildAt(0).findViewById<Button>(R.id.btnSelectDeleteGID)
        assertEquals(main.getString(R.string.group_id_btn_select), select.text.toString())
        assertNull(select.backgroundTintList)
        controller.pause().stop().destroy()
    }

    @Test
    fun pickedProductsGoToTheBagTogether() {
        val controller = startMain()
        val main = controller.get()
        LogicViewsManager().requestGoTo("gid100", "collection", "", "", "", "", "", "")
        val page = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpGIDFragment)?.view
            ?.takeIf { it.findViewById<RecyclerView>(R.id.recyclerCollections).childCount == 2 } }
        for (i in 0 until 2) {
            // "Select" opens the product's page in the collection modal; its accept button hands it back to the group page.
            main.waitFor { page.findViewById<RecyclerView>(R.id.recyclerCollections).getChildAt(i) }.findViewById<View>(R.id.btnSelectDeleteGID).performClick()
            // The modal's intent only: the latest start comes first, and until the product's page has come back that is
            // the home screen's notification permission request (an activity start too).
            val modal = Robolectric.buildActivity(ModalCollectionPdpActivity::class.java, main.waitFor { shadowOf(main).nextStartedActivity
                ?.takeIf { it.component?.className == ModalCollectionPdpActivity::class.java.name } }).setup()
            main.waitFor { modal.get().findViewById<View?>(R.id.btnAcept)?.takeIf { it.isShown } }.performClick()
            modal.pause().stop().destroy()
            controller.pause().resume()
        }
        val picked = main.getString(R.string.group_id_txt_select_products, 2, 2)
        main.waitFor { page.findViewById<TextView>(R.id.txtTitleProductsGID).text.toString().takeIf { it == picked } }
        page.findViewById<View>(R.id.btnAddMyBag).performClick()
        main.waitFor { main.frSearchBar.requireView().findViewById<TextView>(R.id.badge).text.toString().takeIf { it == "2" } }
        val bag = openBag(main)
        // The knives come with their gift with purchase (the pan), on a line of its own.
        assertEquals(listOf("Sartén antiadherente" to "1", "Juego de cuchillos" to "1", "Sartén antiadherente" to "1"), main.waitFor { bagLines(bag) })
        controller.pause().stop().destroy()
    }
}
