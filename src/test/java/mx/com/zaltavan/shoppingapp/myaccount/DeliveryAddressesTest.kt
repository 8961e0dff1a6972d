package mx.com.zaltavan.shoppingapp.myaccount

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.forms.model.FormsBO
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressesFragment
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddEditDeliveryAddressPresenter
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddNewDeliveryAddressFragment
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.EditDeliveryAddressFragment
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My addresses (account tab): addresses added through the add-address presenter are listed; another one can be made the default; one is deleted; one is edited. */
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

        // "Editar" on Oficina's menu, with a finger: its form shows her street; she changes it and saves ("Aceptar" on the
        // message); the list shows the new street.
        tap(main, list.getChildAt(0).findViewById(R.id.menu_delivery_address))
        val menu = main.waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.recycler_popup_menu) }
        menu.rootView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); layout(0, 0, measuredWidth, measuredHeight) }
        tapInWindow((0 until menu.childCount).map { menu.getChildAt(it) }.first { it.texts() == listOf("Editar") }.findViewById(R.id.constraint_menu_more))
        val form = main.top<EditDeliveryAddressFragment>()
        val street = main.waitFor { form.edits().firstOrNull { it.text.toString() == "Insurgentes 20" } }
        street.setText("Insurgentes 30")
        val save = form.findViewById<View>(R.id.btnAceptarRegister)
        save.requestRectangleOnScreen(Rect(0, 0, save.width, save.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        tap(main, save)
        tapInWindow(main.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE) })
        main.top<DeliveryAddressesFragment>()
        val row = main.waitFor { main.findViewById<RecyclerView?>(R.id.recycler_addresses)?.getChildAt(0)?.findViewById<TextView>(R.id.text_description_delivery_address)
            ?.takeIf { "Insurgentes 30" in it.text } }
        assertTrue(row.text.toString(), "Insurgentes 20" !in row.text)
    }

    private fun View.edits(): List<EditText> = when (this) {
        is EditText -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).edits() }
        else -> emptyList()
    }
}
