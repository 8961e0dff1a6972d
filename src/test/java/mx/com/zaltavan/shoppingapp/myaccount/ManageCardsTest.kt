package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.myaccount.managecards.ManageCardsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** My cards: the saved cards are listed (default first) and one gets a new nickname. */
@RunWith(RobolectricTestRunner::class)
class ManageCardsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun titles(list: RecyclerView): List<String> = (0 until list.childCount)
        .map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_manager_cards_title).text.toString() }

    @Test
    fun listsSavedCardsAndRenamesOne() {
        val host = startAccountHost()
        signIn()
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ManageCardsFragment.newInstance(false)).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recycler_manager_cards)
        awaitMain { titles(list).size == 2 }
        // Ana's default Visa ending 1111 first, then her Mastercard ending 4444.
        assertTrue(titles(list).toString(), titles(list)[0].contains("1111") && titles(list)[1].contains("4444"))

        // She names the Visa "Viajes" and saves: the list comes back with the new name.
        list.getChildAt(0).findViewById<EditText>(R.id.edit_nickname).setText("Viajes")
        val save = host.findViewById<View>(R.id.btnSaveNickname)
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()
        awaitMain { titles(list).firstOrNull()?.contains("Viajes") == true }
        assertTrue(titles(list).toString(), titles(list)[0].contains("Viajes"))
        assertEquals(View.GONE, save.visibility)
    }
}
