package mx.com.zaltavan.shoppingapp.optiongid

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import org.junit.After
import org.junit.Assert.assertEquals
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
        LogicViewsManager().requestGoTo("1001", "pdp", "false", "", "", "", "", "")   // Camisa Oxford: Azul M 100101, Blanco L 100102
        // The picker (OptionVariantsFragment) sits in the product page's variants frame.
        val picker = main.waitFor { main.findViewById<View?>(R.id.fragment_gid)
            ?.takeIf { it.findViewById<RecyclerView?>(R.id.option_variant_recycler_color)?.childCount == 2 } }
        val title = { id: Int -> picker.findViewById<TextView>(id).text.toString() }
        assertTrue(title(R.id.option_variant_textview_color), "Azul" in title(R.id.option_variant_textview_color))

        picker.findViewById<RecyclerView>(R.id.option_variant_recycler_color).getChildAt(1).performClick()
        main.waitFor { title(R.id.option_variant_textview_color).takeIf { "Blanco" in it } }
        // VariantsLogic clears the size on a colour change: no size is named until one is picked.
        val sizeLabel = main.getString(R.string.gid_size) + " "
        assertEquals(sizeLabel, title(R.id.option_variant_textview_size))
        val sizes = picker.findViewById<RecyclerView>(R.id.option_variant_recycler_size)
        main.waitFor { (0 until sizes.childCount).map { sizes.getChildAt(it).findViewById<TextView>(R.id.tv_gip_box_tag_title) }
            .firstOrNull { it.text.toString() == "L" } }.performClick()
        assertEquals(sizeLabel + "L", main.waitFor { title(R.id.option_variant_textview_size).takeIf { it.endsWith("L") } })

        // The page's add-to-bag now adds the white L shirt.
        main.findViewById<View>(R.id.btnAddMyBag).performClick()
        main.waitFor { main.frSearchBar.requireView().findViewById<TextView>(R.id.badge).text.toString().takeIf { it == "1" } }
        var bag: AtgAdapterDto? = null
        ShoppingBagManager.getInstance().getShoppingBagDetails(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { bag = data }
            override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { bag = data }
        })
        assertEquals("100102", (main.waitFor { bag } as BagDetailsDto).shoppingBagItems[0].products[0].catalogRefId)
        controller.pause().stop().destroy()
    }
}
