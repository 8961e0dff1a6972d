package mx.com.zaltavan.shoppingapp.checkout

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in customer's add-to-bag on the product page puts the product in the backend's bag: the header counts it and
 * the bag lists it (the page and the add report the customer's profile: e-mail, names, gender, birthday).
 */
@RunWith(RobolectricTestRunner::class)
class AddToBagTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aSignedInCustomersAddedProductIsInTheBag() {
        val main = mx.com.zaltavan.shoppingapp.browse.startMain().get()
        signIn(main, "p101")
        // One product matches "lino", so the search opens its page directly.
        main.frSearchBar.edtHeaderSerchBar.setText("lino")
        main.frSearchBar.edtHeaderSerchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Camisa de lino" in it.view?.texts().orEmpty() } }
        pdp.requireView().findViewById<View>(R.id.btnAddMyBag).performClick()
        main.waitFor { main.frSearchBar.requireView().findViewById<TextView>(R.id.badge).text.toString().takeIf { it == "1" } }

        var bag: AtgAdapterDto? = null
        ShoppingBagManager.getInstance().getShoppingBagDetails(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { bag = data }
            override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { bag = data }
        })
        val line = (main.waitFor { bag } as BagDetailsDto).shoppingBagItems[0].products[0]
        assertEquals("100201" to 1, line.catalogRefId to line.basicInformation.quantity)
    }
}
