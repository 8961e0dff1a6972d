package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.forms.model.FormsBO
import mx.com.zaltavan.shoppingapp.forms.view.FormsFragment
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressesFragment
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** My addresses (account tab) through the server's address form: the postal code fills state, municipality and neighbourhood; saved, edited. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressFormTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openList(main: MainActivity): RecyclerView {
        main.openAccountOption(R.id.rlAddress)
        return main.waitFor { (main.mTabStacker.currentTopFragment as? DeliveryAddressesFragment)?.view
            ?.findViewById<RecyclerView>(R.id.recycler_addresses)?.takeIf { it.childCount > 0 } }
    }

    /** The address rows by nickname. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .associateBy { it.findViewById<TextView>(R.id.text_title_delivery_address).text.toString() }

    private fun View.line() = findViewById<TextView>(R.id.text_description_delivery_address).text.toString()

    /** The form on screen, once its 21 server fields are bound. */
    private fun form(main: MainActivity): List<FormsBO> {
        fun shown() = main.supportFragmentManager.fragments.filterIsInstance<FormsFragment>().lastOrNull { it.view?.isAttachedToWindow == true }
        awaitMain { (shown()?.controller?.getmAdapter()?.formsBOs?.size ?: 0) >= 21 }
        return shown()!!.controller.getmAdapter().formsBOs
    }

    private fun FormsBO.input(): TextView = view.findViewById(R.id.form_input)

    /** Taps the screen's save button and waits for the success message. */
    private fun save(main: MainActivity) {
        main.findViewById<View>(R.id.btnAceptarRegister).performClick()
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.register_msg_ok), done.findViewById<TextView>(android.R.id.message)!!.text.toString())
        done.dismiss()
    }

    @Test
    fun addsAnAddressByItsPostalCodeAndEditsIt() {
        val main = startMain().get()
        signIn(main, "p102")
        main.openAccountOption(R.id.rlAddress)
        main.waitFor { main.top<DeliveryAddressesFragment>().findViewById<View?>(R.id.btn_add_address) }.performClick()

        val add = form(main)
        add[5].input().text = "06600"
        awaitMain { add[7].input().text.toString() == "Ciudad de México" }
        assertEquals("Cuauhtémoc", add[8].input().text.toString())
        assertEquals("Juárez", add[9].input().text.toString())
        for ((i, v) in listOf(0 to "Marta", 2 to "Ríos", 4 to "Depto", 11 to "Ciudad de México", 12 to "Hamburgo", 13 to "120", 18 to "5598765432")) {
            add[i].input().text = v
        }
        save(main)
        val country = main.getString(R.string.default_country)
        val list = openList(main)
        assertEquals("Hamburgo, 120, Cuauhtémoc, Juárez, 06600, Ciudad de México, Ciudad de México, $country", rows(list)["Depto"]?.line())

        // "Editar" on its menu opens the same form filled with it; a new nickname and street are saved.
        rows(list).getValue("Depto").findViewById<MenuMoreView>(R.id.menu_delivery_address)
            .onItemClick(MenuMoreItem(main.getString(R.string.delivery_edit_menu_option)), 0)
        val edit = form(main)
        awaitMain { edit[4].input().text.toString() == "Depto" }
        assertEquals("Hamburgo", edit[12].input().text.toString())
        edit[4].input().text = "Oficina"
        edit[12].input().text = "Londres"
        edit[13].input().text = "45"
        save(main)
        val edited = rows(openList(main))
        assertEquals("Londres, 45, Cuauhtémoc, Juárez, 06600, Ciudad de México, Ciudad de México, $country", edited["Oficina"]?.line())
        assertFalse("Depto" in edited)
    }
}
