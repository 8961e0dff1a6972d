package mx.com.zaltavan.shoppingapp.myaccount

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.forms.model.FormsBO
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressesFragment
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddEditDeliveryAddressPresenter
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddNewDeliveryAddressFragment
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

/** My addresses (account tab): addresses added through the add-address presenter are listed; another one can be made the default; one is deleted. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The address tab's rows (its pager makes the tab on the first layout). */
    private fun titles(main: MainActivity): List<String> = main.findViewById<RecyclerView?>(R.id.recycler_addresses)
        ?.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_title_delivery_address).text.toString() } }
        ?: emptyList()

    /** The values the server-defined address form hands the presenter, by its fixed positions. */
    private fun form(nickname: String, street: String) = listOf("Luis", "", "Pérez", "Gómez", nickname, "06600", "",
        "Ciudad de México", "Cuauhtémoc", "Juárez", "", "Ciudad de México", street, "10", "", "", "", "", "5512345678",
        "(55) 12345678", "false").map { FormsBO(it, "", false, null, "") }

    @Test
    fun listsAddedAddressesAndChangesTheDefault() {
        val main = startMain().get()
        signIn(main, "p101")  // Luis has no addresses yet
        val presenter = AddEditDeliveryAddressPresenter(AddNewDeliveryAddressFragment())
        for ((nickname, street) in listOf("Casa" to "Reforma 1", "Oficina" to "Insurgentes 20")) {
            var saved: Int? = null
            presenter.sentToRegisterAddress({ dto, _ -> saved = dto.status.statusCode }, form(nickname, street), false)
            awaitMain { saved != null }
            assertEquals(0, saved)
        }

        main.openAccountOption(R.id.rlAddress)
        main.top<DeliveryAddressesFragment>()
        awaitMain { titles(main).size == 2 }
        assertEquals(listOf("Casa", "Oficina"), titles(main))
        val list = main.findViewById<RecyclerView>(R.id.recycler_addresses)

        // "Marcar como predeterminada" on Oficina's menu: the list reloads with it first.
        list.getChildAt(1).findViewById<MenuMoreView>(R.id.menu_delivery_address)
            .onItemClick(MenuMoreItem(main.getString(R.string.delivery_default_menu_option)), 0)
        awaitMain { titles(main).firstOrNull() == "Oficina" && titles(main).size == 2 }  // both rows laid out again
        assertEquals(listOf("Oficina", "Casa"), titles(main))
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.text_default_delivery_address).visibility)
        assertEquals("Predeterminada", list.getChildAt(0).findViewById<TextView>(R.id.text_default_delivery_address).text.toString())
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.text_default_delivery_address).visibility)

        // "Eliminar" on Casa, confirmed: the delete (a DELETE with its nickname in the body) reaches the backend.
        list.getChildAt(1).findViewById<MenuMoreView>(R.id.menu_delivery_address)
            .onItemClick(MenuMoreItem(main.getString(R.string.delivery_delete_menu_option)), 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { titles(main) == listOf("Oficina") }
        assertEquals(listOf("Oficina"), titles(main))
    }
}
