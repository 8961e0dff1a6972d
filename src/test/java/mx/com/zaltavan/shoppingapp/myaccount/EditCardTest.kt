package mx.com.zaltavan.shoppingapp.myaccount

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.myaccount.managecards.ManageCardsFragment
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.fields.LiverpoolTextInputLayout
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newedit.EditCardCheckoutFragment
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * My cards (account tab, payment methods), "Editar": the server's card form opens filled with the saved card and its billing
 * address; a new nickname and street are saved and listed; "Eliminar" then takes the card off the list.
 */
@RunWith(RobolectricTestRunner::class)
class EditCardTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun title(list: RecyclerView, row: Int = 1) = list.getChildAt(row)?.findViewById<TextView>(R.id.tv_item_manager_cards_title)?.text?.toString()

    private fun cards(main: MainActivity): RecyclerView {
        main.waitFor { main.mTabStacker.currentTopFragment as? ManageCardsFragment }
        return main.waitFor { main.mTabStacker.currentTopFragment!!.view?.findViewById<RecyclerView>(R.id.recycler_manager_cards)?.takeIf { it.childCount > 0 } }
    }

    private fun collect(v: View): Map<String, EditText> = when (v) {
        is LiverpoolTextInputLayout -> mapOf(v.fieldId to v.editText!!)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { collect(v.getChildAt(it)).toList() }.toMap()
        else -> emptyMap()
    }

    @Test
    fun editsASavedCardsBillingAddressThenDeletesIt() {
        val controller = startMain()
        val main = controller.get()
        mx.com.zaltavan.shoppingapp.browse.signIn(main, "p102")
        // "Mi cuenta" -> payment methods -> the cards entry, tapped once its answer has set its click (before that a tap does nothing).
        val list = main.openMyCards()
        assertEquals(true, title(list)!!.contains("Regalos"))

        // "Editar" from the card row's menu: the form shows the card's billing address.
        list.getChildAt(1).findViewById<MenuMoreView>(R.id.menu_my_cards).onItemClick(MenuMoreItem(main.getString(R.string.card_menu_option_edit)), 0)
        val form = main.waitFor { (main.mTabStacker.currentTopFragment as? EditCardCheckoutFragment)?.view?.let { collect(it) }
            ?.takeIf { it["txtCalle"]?.text?.isNotEmpty() == true && !ScreenManager.getInstance().isProgressDialogVisible() } }
        assertEquals(listOf("Regalos", "Marta Ríos", "06600", "Havre", "15"),
            listOf("txtNickname", "txtNombre", "txtCP", "txtCalle", "txtNumExterior").map { form.getValue(it).text.toString() })
        form.getValue("txtNickname").setText("Viajes")
        form.getValue("txtCalle").setText("Londres")
        form.getValue("txtNumExterior").setText("45")
        main.mTabStacker.currentTopFragment!!.requireView().findViewById<View>(R.id.btn_continue_edit).performClick()

        // Back on my cards, the card has its new nickname; "Eliminar", confirmed, takes it off.
        val edited = main.waitFor { cards(main).takeIf { title(it)?.contains("Viajes") == true } }
        edited.getChildAt(1).findViewById<MenuMoreView>(R.id.menu_my_cards).onItemClick(MenuMoreItem(main.getString(R.string.card_menu_option_delete)), 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.waitFor { (edited.adapter?.itemCount == 1 && title(edited, 0)!!.contains("Compras")).takeIf { it } }
        controller.pause().stop().destroy()
    }
}
