package mx.com.zaltavan.shoppingapp.myaccount

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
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

/** My cards, "Editar": the server's card form opens filled with the saved card; a new nickname and street are saved and listed. */
@RunWith(RobolectricTestRunner::class)
class EditCardTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openList(host: AccountHost): RecyclerView {
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ManageCardsFragment.newInstance(false)).commitNow()
        awaitMain { (host.findViewById<RecyclerView?>(R.id.recycler_manager_cards)?.childCount ?: 0) > 0 }
        return host.findViewById(R.id.recycler_manager_cards)
    }

    private fun title(list: RecyclerView) = list.getChildAt(0).findViewById<TextView>(R.id.tv_item_manager_cards_title).text.toString()

    /** Opens the edit screen from the card row's menu and waits for the server form: its inputs by field id. */
    private fun edit(host: AccountHost, list: RecyclerView): Map<String, EditText> {
        list.getChildAt(0).findViewById<MenuMoreView>(R.id.menu_my_cards)
            .onItemClick(MenuMoreItem(host.getString(R.string.card_menu_option_edit)), 0)
        fun inputs() = host.supportFragmentManager.fragments.filterIsInstance<EditCardCheckoutFragment>().firstOrNull()?.view
            ?.let { v -> collect(v) }.orEmpty()
        awaitMain { inputs()["txtCalle"]?.text?.isNotEmpty() == true && !ScreenManager.getInstance().isProgressDialogVisible() }
        return inputs()
    }

    private fun collect(v: android.view.View): Map<String, EditText> = when (v) {
        is LiverpoolTextInputLayout -> mapOf(v.fieldId to v.editText!!)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { collect(v.getChildAt(it)).toList() }.toMap()
        else -> emptyMap()
    }

    @Test
    fun editsASavedCardsNicknameAndBillingAddress() {
        val host = startAccountHost()
        signIn("tok-marta")
        val list = openList(host)
        assertEquals(true, title(list).contains("Compras"))

        val form = edit(host, list)
        assertEquals(listOf("Compras", "Marta Ríos", "06600", "Havre", "15"),
            listOf("txtNickname", "txtNombre", "txtCP", "txtCalle", "txtNumExterior").map { form.getValue(it).text.toString() })
        form.getValue("txtNickname").setText("Viajes")
        form.getValue("txtCalle").setText("Londres")
        form.getValue("txtNumExterior").setText("45")
        host.findViewById<android.view.View>(R.id.btn_continue_edit).performClick()
        awaitMain { !ScreenManager.getInstance().isProgressDialogVisible() }

        // The list opened again shows the new nickname; editing it again shows the saved address.
        val reopened = openList(host)
        awaitMain { title(reopened).contains("Viajes") }
        assertEquals(true, title(reopened).contains("Viajes"))
        val again = edit(host, reopened)
        assertEquals(listOf("Viajes", "Londres", "45", "06600"),
            listOf("txtNickname", "txtCalle", "txtNumExterior", "txtCP").map { again.getValue(it).text.toString() })
    }
}
