package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** My cards (account tab, payment methods): "set as default" on the second card makes it the default, listed first with the default label. */
@RunWith(RobolectricTestRunner::class)
class CardDefaultTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theCardSetAsDefaultComesFirst() {
        val main = startMain().get()
        signIn(main, "p101")   // Luis: Visa "Personal" (default), Mastercard "Trabajo"
        val list = main.openMyCards()
        val rows = { (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.tv_item_manager_cards_title).text.toString() to
                (row.findViewById<View>(R.id.tv_item_manager_cards_default).visibility == View.VISIBLE) } }
        awaitMain { rows().size == 2 }
        assertEquals(listOf(true, false), rows().map { it.second })
        assertEquals(true, rows()[0].first.contains("Personal"))
        // The default card's marker says so; his cards have their own names, so no alias field shows under them.
        assertEquals("Predeterminada", list.getChildAt(0).findViewById<TextView>(R.id.tv_item_manager_cards_default).text.toString())
        assertEquals(listOf(false, false), (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.edit_nickname).isShown })

        // The default-card call, then the default payment; the list is loaded again.
        list.getChildAt(1).findViewById<MenuMoreView>(R.id.menu_my_cards)
            .onItemClick(MenuMoreItem(main.getString(R.string.card_menu_option_setDefault)), 0)
        awaitMain { rows().firstOrNull()?.first?.contains("Trabajo") == true }
        assertEquals(listOf(true, false), rows().map { it.second })
        assertEquals(true, rows()[0].first.contains("Trabajo") && rows()[1].first.contains("Personal"))
    }
}
