package mx.com.zaltavan.shoppingapp.storelocator

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.startMain
import mx.com.zaltavan.shoppingapp.services.presenter.ui.ServicesFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.mainoption.MainOptionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The store locator from the "Servicios" tab's card: all stores, a state, that state's stores. */
@RunWith(RobolectricTestRunner::class)
class StoreLocatorTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun listsTheStoresOfAState() {
        val main = startMain()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        tabs.selectedItemId = (0 until tabs.menu.size()).map { tabs.menu.getItem(it) }.first { it.title == "Servicios" }.itemId
        val svc = main.waitFor { (main.mTabStacker.currentTopFragment as? ServicesFragment)?.view?.takeIf { "Localizador de tiendas" in it.texts() } }
        svc.tap("Localizador de tiendas")
        main.waitFor { (main.mTabStacker.currentTopFragment as? MainOptionFragment)?.view?.findViewById<View?>(R.id.txt_all_stores) }.performClick()
        val states = main.waitFor { main.findViewById<RecyclerView?>(R.id.states_recycler_view)?.takeIf { "Jalisco" in it.texts() } }
        assertEquals(listOf("Ciudad de México", "Jalisco"), states.texts().filter { it.isNotEmpty() })
        val jalisco = (0 until states.childCount).map { states.getChildAt(it) }.first { "Jalisco" in it.texts() }
        jalisco.findViewById<View>(R.id.txt_store_locator_item_label).performClick()
        val stores = main.waitFor { main.findViewById<RecyclerView?>(R.id.stores_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Jalisco's warehouse (type WS) is not a store to visit.
        assertEquals(listOf("Galerías Guadalajara"), stores.texts().filter { it.isNotEmpty() })
    }
}
