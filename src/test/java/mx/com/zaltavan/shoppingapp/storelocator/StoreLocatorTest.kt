package mx.com.zaltavan.shoppingapp.storelocator

import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.startMain
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.services.presenter.ui.ServicesFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.mainoption.MainOptionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The store locator from the "Servicios" tab's card: near my location (asks for the location), all stores, a state, that state's stores. */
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
        val menu = main.waitFor { (main.mTabStacker.currentTopFragment as? MainOptionFragment)?.view }
        shadowOf(main.getSystemService(LocationManager::class.java)).apply {   // the device's location off
            setProviderEnabled(LocationManager.GPS_PROVIDER, false); setProviderEnabled(LocationManager.NETWORK_PROVIDER, false) }
        // "Tiendas cerca de mi ubicación" with the device's location off: the app asks to turn it on; "Cancelar" stays on the menu.
        tap(main, menu.findViewById(R.id.txt_near_location))
        val ask = main.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(main.getString(R.string.gps_network_not_enabled), ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tapInWindow(ask.getButton(AlertDialog.BUTTON_NEGATIVE))
        main.waitFor { true.takeIf { !ask.isShowing } }
        tap(main, menu.findViewById(R.id.txt_all_stores))
        val states = main.waitFor { main.findViewById<RecyclerView?>(R.id.states_recycler_view)?.takeIf { "Jalisco" in it.texts() } }
        assertEquals(listOf("Ciudad de México", "Jalisco"), states.texts().filter { it.isNotEmpty() })
        val jalisco = (0 until states.childCount).map { states.getChildAt(it) }.first { "Jalisco" in it.texts() }
        jalisco.findViewById<View>(R.id.txt_store_locator_item_label).performClick()
        val stores = main.waitFor { main.findViewById<RecyclerView?>(R.id.stores_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Jalisco's warehouse (type WS) is not a store to visit.
        assertEquals(listOf("Galerías Guadalajara"), stores.texts().filter { it.isNotEmpty() })
    }
}
