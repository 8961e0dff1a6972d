package mx.com.zaltavan.shoppingapp.gifttable

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableDetailFragment
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableEventsFragment
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableSearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The gift table: find an event by the celebrated's name and see its gifts. */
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
    fun findsAnEventByNameAndShowsItsGifts() {
        stubs.backend.LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // What the gift registry screen's "I am the celebrated" links open.
        LogicViewsManager().requestGoTo("", "iam_celebrated", "true", "gift", "", "", "", "")
        idleUntil { main.shown<GiftTableSearchFragment>() != null }
        val search = main.shown<GiftTableSearchFragment>()!!
        search.findViewById<EditText>(R.id.gt_tv_name).setText("Ana")
        search.findViewById<EditText>(R.id.gt_tv_pat).setText("Lopez")
        search.findViewById<View>(R.id.gt_btn_fest).performClick()

        idleUntil { main.shown<GiftTableEventsFragment>()?.findViewById<ListView>(R.id.gt_listView)?.childCount == 1 }
        val events = main.shown<GiftTableEventsFragment>()!!.findViewById<ListView>(R.id.gt_listView)
        val row = events.getChildAt(0)
        assertEquals("50001", row.findViewById<TextView>(R.id.gt_event).text.toString())
        assertEquals("Luis Pérez", row.findViewById<TextView>(R.id.gt_f1).text.toString())
        events.performItemClick(row, 0, 0)

        var gifts = emptyList<String>()
        idleUntil {
            val list = main.shown<GiftTableDetailFragment>()?.findViewById<RecyclerView>(R.id.listViewGTDetail)
            gifts = list?.let { l -> (0 until l.childCount).mapNotNull {
                l.getChildAt(it).findViewById<TextView>(R.id.cell_gt_product_description)?.text?.toString() } }.orEmpty()
            gifts.size == 3
        }
        assertEquals(listOf("Sartén antiadherente", "Juego de cuchillos", "Camisa de lino"), gifts)
    }
}
