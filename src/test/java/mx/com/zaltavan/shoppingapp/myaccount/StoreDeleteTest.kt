package mx.com.zaltavan.shoppingapp.myaccount

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.SaveStoreParams
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressesFragment
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** My addresses (account tab), click & collect tab: a saved store's "Eliminar", confirmed, removes it from the customer's stores. */
@RunWith(RobolectricTestRunner::class)
class StoreDeleteTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun deletedStoreLeavesTheList() {
        val main = startMain().get()
        signIn(main, "p101")
        atg { WebServicesManager.getInstance().clientAtg.addDeliveryStore(it, SaveStoreParams().apply { setLocationId("st06000") }) }   // the Centro store

        main.openAccountOption(R.id.rlAddress)
        val screen = main.top<DeliveryAddressesFragment>()
        val names = { screen.findViewById<RecyclerView?>(R.id.recycler_stores)?.let { list -> (0 until list.childCount)
            .mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.text_title_delivery_store)?.text?.toString() } }.orEmpty() }
        awaitMain { "Centro" in names() }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_stores)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.text_title_delivery_store)?.text?.toString() == "Centro" }
            .findViewById<MenuMoreView>(R.id.menu_delivery_store)
            .onItemClick(MenuMoreItem(main.getString(R.string.delivery_delete_menu_option)), 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With no store left the tab shows its empty card in place of the list.
        val empty = (list.parent as View).findViewById<View>(R.id.card_empty_stores)
        awaitMain { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)
    }
}
