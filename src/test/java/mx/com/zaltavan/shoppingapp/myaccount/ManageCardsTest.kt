package mx.com.zaltavan.shoppingapp.myaccount

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.myaccount.managecards.ManageCardsFragment
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import mx.com.zaltavan.shoppingapp.checkout.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** My cards (account tab, payment methods): the saved cards are listed (default first), one gets a new nickname and another is deleted. */
@RunWith(RobolectricTestRunner::class)
class ManageCardsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun titles(list: RecyclerView): List<String> = (0 until list.childCount)
        .map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_manager_cards_title).text.toString() }

    @Test
    fun listsSavedCardsRenamesOneAndDeletesAnother() {
        val main = startMain().get()
        signIn(main)
        val list = main.openMyCards()
        awaitMain { titles(list).size == 2 }
        // Ana's default Visa ending 1111 first, then her Mastercard ending 4444.
        assertTrue(titles(list).toString(), titles(list)[0].contains("1111") && titles(list)[1].contains("4444"))

        // She names the Visa "Viajes" and saves: the list comes back with the new name.
        // The alias field shows under the Visa, which still has the bank's default name ("VISA-1111").
        val alias = list.getChildAt(0).findViewById<EditText>(R.id.edit_nickname)
        assertTrue(alias.isShown)
        tap(main, alias)
        alias.setText("Viajes")
        val save = main.top<ManageCardsFragment>().findViewById<View>(R.id.btnSaveNickname)
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()
        awaitMain { titles(list).firstOrNull()?.contains("Viajes") == true }
        assertTrue(titles(list).toString(), titles(list)[0].contains("Viajes"))
        assertEquals(View.GONE, save.visibility)

        // "Eliminar" on the Mastercard, confirmed: the delete (its nickname in the DELETE body) reaches the backend,
        // so the list opened again holds only the Visa.
        list.getChildAt(1).findViewById<MenuMoreView>(R.id.menu_my_cards)
            .onItemClick(MenuMoreItem(main.getString(R.string.card_menu_option_delete)), 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { titles(list).size == 1 }
        val reopened = main.openMyCards()
        assertEquals(1, titles(reopened).size)
        assertTrue(titles(reopened).toString(), titles(reopened)[0].contains("Viajes"))
    }
}
