package mx.com.zaltavan.shoppingapp.browse

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.OffersMarketPlaceFragment
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.checkout.openBag
import mx.com.zaltavan.shoppingapp.checkout.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A product sold by marketplace sellers: its page (a guest's) names the best offer's seller, and its offers list every seller's price. */
@RunWith(RobolectricTestRunner::class)
class SellerOffersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun productPageNamesItsSellerAndListsTheOffers() {
        // One product matches "batidora", so the search opens its page directly.
        val main = startMainAndSearch("batidora")
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Batidora de mano" in it.view?.texts().orEmpty() } }
        val shown = main.waitFor { pdp.view?.texts()?.takeIf { "Vendido por Casa Bonita" in it } }
        assertTrue(shown.toString(), main.getString(R.string.mp_offers_since, 2, "$1,099.00") in shown)
        // The best offer's stock is asked for a guest too, and answered without a sign-in alert.
        val asked = System.currentTimeMillis() + 2000
        main.waitFor { true.takeIf { System.currentTimeMillis() > asked } }
        assertTrue(ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }
            .none { it == "Por favor inicia sesión antes de continuar." })

        pdp.requireView().tap(main.getString(R.string.mp_offers_since, 2, "$1,099.00"))
        val offers = main.waitFor { main.mTabStacker.currentTopFragment as? OffersMarketPlaceFragment }
        val list = main.waitFor { offers.view?.findViewById<RecyclerView>(R.id.recycler_offers_mp)?.takeIf { it.childCount == 2 } }
        val rows = (0 until 2).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.tvProvider).text.toString() to row.findViewById<TextView>(R.id.tvPrice).text.toString() }
        assertEquals(listOf(main.getString(R.string.mp_sold_and_sent_by, "Casa Bonita") + " 4.5  (12 opiniones)" to "$1,099.00",
            main.getString(R.string.mp_sold_and_sent_by, "Mundo Cocina") + " 4.0  (3 opiniones)" to "$1,149.00"), rows)
        assertEquals("$1,199.00", list.getChildAt(1).findViewById<TextView>(R.id.tvDiscount).text.toString())
        // Each offer's buttons put it in the bag or buy it now.
        assertEquals(listOf("Agregar a mi bolsa", "Comprar ahora"),
            listOf(R.id.btnAccept, R.id.btnAcceptBuyNow).map { list.getChildAt(0).findViewById<TextView>(it).text.toString() })
        // A finger adds the second seller's offer: its bag line is that seller's, at that seller's price.
        val add = list.getChildAt(1).findViewById<View>(R.id.btnAccept)
        add.requestRectangleOnScreen(Rect(0, 0, add.width, add.height), true)
        main.waitFor { true }
        tap(main, add)
        main.waitFor { main.window.decorView.texts().takeIf { main.getString(R.string.pdp_add_bag_message) in it } }
        val bag = openBag(main)
        val line = main.waitFor { bag.getChildAt(0) }
        assertEquals(main.getString(R.string.mp_sold_and_sent_by, "Mundo Cocina"), line.findViewById<TextView>(R.id.tvSoldAndSent).text.toString())
        assertTrue(line.texts().toString(), "$1,149.00" in line.texts())
    }
}
