package mx.com.zaltavan.shoppingapp.storelocator

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.startMain
import mx.com.zaltavan.shoppingapp.common.ModalSelectionStateActivity
import mx.com.zaltavan.shoppingapp.common.SelectedStore
import mx.com.zaltavan.shoppingapp.floatingselectstore.SelectMyStoreWithCPFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The header's store selector: a zip code lists the stores near it, and the one tapped becomes the selected store the header shows. */
@RunWith(RobolectricTestRunner::class)
class StoreSelectorTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun zipCodeListsNearStoresAndOneIsSelected() {
        // The store picked reaches the product page last created (a static the app never clears): an earlier test's
        // page, whose view may never have been made, is not this screen's.
        PdpFragment.changeStoreSelectedInterface = null
        val main = startMain()
        main.findViewById<View>(R.id.selectorStoreView).performClick()
        // The sheet is a dialog window of its own.
        val sheet = main.waitFor { (main.supportFragmentManager.findFragmentByTag("SelectMyStoreWithCPFragment") as? SelectMyStoreWithCPFragment)?.dialog?.window?.decorView }
        // A zip code too short is refused first.
        val refused = listOf("Ingresa un código postal válido", "No encontramos tiendas con tu búsqueda")
        sheet.findViewById<EditText>(R.id.edtCp).setText("0450")
        sheet.findViewById<View>(R.id.btnAccept).performClick()
        main.waitFor { sheet.texts().takeIf { it.containsAll(refused) } }
        sheet.findViewById<EditText>(R.id.edtCp).setText("06000")
        sheet.findViewById<View>(R.id.btnAccept).performClick()
        val list = main.waitFor {
            // Laid out like the main window.
            sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            sheet.layout(0, 0, 1080, sheet.measuredHeight)
            sheet.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.childCount > 0 }
        }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.lblNombreTienda).text.toString() }
        assertEquals(listOf("Centro", "Perisur"), names)
        // The tabs (postal code / state) show above the list, not under it.
        val tabs = sheet.findViewById<View>(R.id.tabLayoutEstados)
        val tabsAt = IntArray(2).also { tabs.getLocationOnScreen(it) }
        val listAt = IntArray(2).also { list.getLocationOnScreen(it) }
        assertTrue(tabs.isShown && tabs.height > 0 && tabsAt[1] + tabs.height <= listAt[1])
        // The sheet's heading stands above them.
        val heading = sheet.findViewById<TextView>(R.id.seeOtherStore)
        val headingAt = IntArray(2).also { heading.getLocationOnScreen(it) }
        assertEquals("Selecciona una tienda", heading.text.toString())
        assertTrue(heading.isShown && headingAt[1] + heading.height <= tabsAt[1])
        // The refusal goes once the stores show.
        assertEquals(emptyList<String>(), sheet.texts().filter { it in refused })
        list.getChildAt(1).findViewById<View>(R.id.radio_card_selected).performClick()
        assertEquals("Perisur", SelectedStore.getInstance().storeName)
        // Saved as the favourite store: the header shows it once it has reloaded.
        main.waitFor { main.findViewById<TextView>(R.id.lblStoreSelected).text.toString().takeIf { it == "Perisur" } }
        // Opened again (the zip code searched again), the state tab's field, tapped, lists the states; the one picked lists its stores.
        main.findViewById<View>(R.id.selectorStoreView).performClick()
        val again = main.waitFor { (main.supportFragmentManager.findFragmentByTag("SelectMyStoreWithCPFragment") as? SelectMyStoreWithCPFragment)?.dialog?.window?.decorView?.takeIf { it !== sheet } }
        val zipList = main.waitFor { again.laidOut(); again.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.childCount > 0 }?.adapter }
        again.findViewById<TabLayout>(R.id.tabLayoutEstados).getTabAt(1)!!.view.performClick()
        again.laidOut()
        val field = again.findViewById<TextView>(R.id.txtEstado)
        assertTrue(field.isShown && field.width > again.width / 2 && !again.findViewById<View>(R.id.edtCp).isShown)
        assertEquals("Selecciona un estado", field.hint.toString())
        val at = IntArray(2).also { field.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        again.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + field.width / 2f, at[1] + field.height / 2f, 0))
        again.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + field.width / 2f, at[1] + field.height / 2f, 0))
        main.waitFor { true }
        val pick = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.component?.className == ModalSelectionStateActivity::class.java.name }
        val picker = Robolectric.buildActivity(ModalSelectionStateActivity::class.java, pick.intent).setup().get()
        val states = picker.findViewById<ListView>(R.id.tableState)
        val row = main.waitFor { picker.window.decorView.laidOut(); (0 until states.childCount).map { states.getChildAt(it) }.firstOrNull { "CDMX/ZONA METROPOLITANA" in it.texts() } }
        states.performItemClick(row, states.getPositionForView(row), 0)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val stateList = main.waitFor { again.laidOut(); again.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.adapter !== zipList } }
        assertEquals("CDMX/ZONA METROPOLITANA", field.text.toString())
        assertEquals(listOf("Centro", "Perisur"), (0 until stateList.childCount).map { stateList.getChildAt(it).findViewById<TextView>(R.id.lblNombreTienda).text.toString() })
    }

    private fun View.laidOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }
}
