package mx.com.zaltavan.shoppingapp.optiongid

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import mx.com.zaltavan.shoppingapp.checkout.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The product page's variant picker: a new colour leaves the size to pick; colour and size then make the variant the bag gets. */
@RunWith(RobolectricTestRunner::class)
class VariantPickerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun pickingColourAndSizeSelectsThatVariant() {
        val controller = startMain()
        val main = controller.get()
        main.frSearchBar.edtHeaderSerchBar.setText("oxford")   // Camisa Oxford: Azul M 100101, Blanco L 100102
        main.frSearchBar.search()
        // The picker (OptionVariantsFragment) sits in the product page's variants frame.
        val picker = main.waitFor { main.findViewById<View?>(R.id.fragment_gid)
            ?.takeIf { it.findViewById<RecyclerView?>(R.id.option_variant_recycler_color)?.childCount == 2 } }
        val title = { id: Int -> picker.findViewById<TextView>(id).text.toString() }
        assertTrue(title(R.id.option_variant_textview_color), "Azul" in title(R.id.option_variant_textview_color))
        // One row of size boxes: the full list's picker stays folded until "Ver todos".
        assertFalse(picker.findViewById<View>(R.id.option_variant_collection).isShown)

        fingerTap(main, picker.findViewById<RecyclerView>(R.id.option_variant_recycler_color).getChildAt(1))
        main.waitFor { title(R.id.option_variant_textview_color).takeIf { "Blanco" in it } }
        // VariantsLogic clears the size on a colour change: no size is named until one is picked.
        val sizeLabel = main.getString(R.string.gid_size) + " "
        assertEquals(sizeLabel, title(R.id.option_variant_textview_size))
        val sizes = picker.findViewById<RecyclerView>(R.id.option_variant_recycler_size)
        val box = { size: String -> main.waitFor { (0 until sizes.childCount).map { sizes.getChildAt(it).findViewById<TextView>(R.id.tv_gip_box_tag_title) }
            .firstOrNull { it.text.toString() == size } } }
        // There is no white M: its box is greyed out and takes no tap.
        assertFalse(box("M").hasOnClickListeners())
        fingerTap(main, box("L"))
        assertEquals(sizeLabel + "L", main.waitFor { title(R.id.option_variant_textview_size).takeIf { it.endsWith("L") } })

        // The page's add-to-bag now adds the white L shirt.
        fingerTap(main, main.findViewById(R.id.btnAddMyBag))
        main.waitFor { main.frSearchBar.requireView().findViewById<TextView>(R.id.badge).text.toString().takeIf { it == "1" } }
        var bag: AtgAdapterDto? = null
        ShoppingBagManager.getInstance().getShoppingBagDetails(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { bag = data }
            override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { bag = data }
        })
        assertEquals("100102", (main.waitFor { bag } as BagDetailsDto).shoppingBagItems[0].products[0].catalogRefId)
        controller.pause().stop().destroy()
    }

    /** A finger's tap on [view], at least 48dp each way, once scrolled into sight. */
    private fun fingerTap(main: MainActivity, view: View) {
        val least = 48 * main.resources.displayMetrics.density
        assertTrue("${view.width}x${view.height}", view.width >= least && view.height >= least)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        main.waitFor { true }
        tap(main, view)
    }
}
