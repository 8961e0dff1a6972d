package mx.com.zaltavan.shoppingapp.browse

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The product page's promotion, estimated delivery and stock lines, as the backend gives them for the product's sku. */
@RunWith(RobolectricTestRunner::class)
class ProductDeliveryTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun productPageShowsItsPromotionDeliveryAndFewPiecesLeft() {
        // One product matches "cuchillos" (two sets left in stock), so the search opens its page directly.
        val main = startMainAndSearch("cuchillos")
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Juego de cuchillos" in it.view?.texts().orEmpty() } }
        val shown = main.waitFor { pdp.view?.texts()?.takeIf { main.getString(R.string.latestParts) in it } }
        assertTrue(shown.toString(), "Recíbelo de 2 a 4 días hábiles" in shown)
        // The promotions list, laid out at its full height (the page's flat layout gives it none of its own).
        val promotions = pdp.requireView().findViewById<RecyclerView>(R.id.recycler_promotions_pdp)
        val rows = main.waitFor {
            promotions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            promotions.layout(0, 0, 1080, promotions.measuredHeight)
            promotions.texts().map { it.trim() }.takeIf { "3 meses sin intereses con tarjetas participantes" in it }
        }
        // Under the other promotions' title.
        assertEquals("3 meses sin intereses con tarjetas participantes", rows[rows.indexOf(main.getString(R.string.title_tab_other_promotions_pdp)) + 1])
    }
}
