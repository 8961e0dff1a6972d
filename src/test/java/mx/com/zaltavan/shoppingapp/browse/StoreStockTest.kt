package mx.com.zaltavan.shoppingapp.browse

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.location.LocationManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.ItrActivity
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.ModalSelectionStateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product page's in-store availability: with the phone's location off the screen asks for a state, then lists its stores' stock. */
@RunWith(RobolectricTestRunner::class)
class StoreStockTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun productPageListsTheStockOfEachStoreInTheChosenState() {
        val main = startMainAndSearch("cuchillos")
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { main.getString(R.string.latestParts) in it.view?.texts().orEmpty() } }
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(main.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        // "Tiendas con disponibilidad" opens the stock screen on the stores that have it.
        assertEquals(true, fingerOpens(main, pdp.requireView().findViewById(R.id.viewItr)).extras?.getBoolean("FromMoreStores"))
        val itr = Robolectric.buildActivity(ItrActivity::class.java, fingerOpens(main, pdp.requireView().findViewById(R.id.txtDisponibility))).setup().get()
        // The state picker, opened by the stock screen; the user picks Mexico City.
        val pick = shadowOf(itr).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ModalSelectionStateActivity::class.java, pick.intent).setup().get()
        val states = picker.findViewById<ListView>(R.id.tableState)
        val row = main.waitFor { picker.laidOut(); (0 until states.childCount).map { states.getChildAt(it) }.firstOrNull { "CDMX/ZONA METROPOLITANA" in it.texts() } }
        states.performItemClick(row, states.getPositionForView(row), 0)
        shadowOf(itr).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val stores = itr.findViewById<ListView>(R.id.listStock)
        val shown = main.waitFor { itr.laidOut(); stores.texts().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Centro", "Disponible", "Perisur", "Agotado"), shown)
        assertEquals("CDMX/ZONA METROPOLITANA", itr.findViewById<TextView>(R.id.txtState).text.toString())
        // The state and the product head the screen; the stores follow.
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(listOf(R.id.txtState, R.id.txtItrTitleProduct).all { y(itr.findViewById(it)) < y(stores) })
    }

    /** A finger's tap on [control] (scrolled into sight, showing its words): the stock screen it starts. */
    private fun fingerOpens(main: Activity, control: TextView): Intent {
        assertEquals(View.VISIBLE, control.visibility)
        assertTrue(control.text.isNotEmpty() && control.height >= 48 * main.resources.displayMetrics.density)
        control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
        main.waitFor { true }
        while (shadowOf(main).nextStartedActivity != null) Unit
        tap(main, control)
        return main.waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ItrActivity::class.java.name } }
    }

    private fun Activity.laidOut() = window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }
}
