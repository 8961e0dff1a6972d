package mx.com.zaltavan.shoppingapp.gifttable

import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableDetailFragment
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableFiltersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The gift table: a registry's number typed in the search bar shows its gifts, with their data labelled (one character is too short to search). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class GiftTableTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private inline fun <reified F : Fragment> MainActivity.shown(): View? =
        supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull()?.view

    @Test
    fun aRegistrysNumberInTheSearchBarOpensItsGiftTable() {
        val main = startMain().get()
        val bar = main.frSearchBar.edtHeaderSerchBar
        val keyboard = main.getSystemService(InputMethodManager::class.java)
        // One character is too short a search: the bar starts none, and its keyboard stays up.
        bar.setText("5")
        keyboard.showSoftInput(bar, 0)
        main.frSearchBar.search()
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        // The search answers a registry's number with its gift table.
        bar.setText("50001")
        main.frSearchBar.search()
        var gifts = emptyList<String>()
        idleUntil {
            val list = main.shown<GiftTableDetailFragment>()?.findViewById<RecyclerView>(R.id.listViewGTDetail)
            gifts = list?.let { l -> (0 until l.childCount).mapNotNull {
                l.getChildAt(it).findViewById<TextView>(R.id.cell_gt_product_description)?.text?.toString() } }.orEmpty()
            gifts.size == 3
        }
        assertEquals(listOf("Sartén antiadherente", "Juego de cuchillos", "Camisa de lino"), gifts)
        // A gift's quantity, brand and SKU each under its name.
        val list = main.shown<GiftTableDetailFragment>()!!.findViewById<RecyclerView>(R.id.listViewGTDetail)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView?>(R.id.cell_gt_product_description) != null }
        assertEquals(listOf("Cantidad:", "Marca:", "SKU:"), listOf(R.id.cell_gt_product_quantity, R.id.cell_gt_product_model, R.id.cell_gt_product_sku)
            .map { id -> row.findViewById<TextView>(id).let { v -> (v.parent as android.view.ViewGroup).let { (it.getChildAt(it.indexOfChild(v) - 1) as? TextView)?.text?.toString() } } })
    }

    @Test
    fun aGiftTablesFilterButtonOpensItsFilters() {
        val main = startMain().get()
        main.frSearchBar.edtHeaderSerchBar.setText("50001")
        main.frSearchBar.search()
        var filter: View? = null
        idleUntil {
            filter = main.shown<GiftTableDetailFragment>()?.findViewById(R.id.cell_gt_person_filtrar)
            filter?.isShown == true
        }
        // A finger on "Filtrar" opens the filter screen over the gift table.
        tap(main, filter!!)
        val started = mutableListOf<String?>()
        idleUntil {
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className }
            GiftTableFiltersActivity::class.java.name in started
        }
        assertTrue(started.toString(), GiftTableFiltersActivity::class.java.name in started)
    }
}
