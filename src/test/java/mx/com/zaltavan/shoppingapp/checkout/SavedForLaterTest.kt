package mx.com.zaltavan.shoppingapp.checkout

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Saved for later (signed in): a finger on a bag line's ⋯ and its "Guardar para después" moves it to the saved tab; the saved row's menu moves it back. */
// The window is the 1080x1920 px that waitFor lays the screen out at: with Robolectric's default 320x470 display, each of the
// looper's own layouts shrank the bag's list to 167 px and back, dropping its rows (taps lost, the row's popup dismissed).
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class SavedForLaterTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun savedLineLeavesTheBagForTheSavedTabAndComesBack() {
        val main = startMain()
        signIn(main)
        addToBag(main, "100201" to 1, "200101" to 1)
        val bag = openBag(main)
        main.waitFor { bagLines(bag)?.takeIf { it.size == 2 } }

        // The pan's row: a finger on its ⋯ ("Más opciones") opens the menu's popup, and one on "Guardar para después" moves it.
        val row = (0 until bag.childCount).map { bag.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.childSkuDisplayName)?.text.toString() == "Sartén antiadherente" }
        tapMenuOption(main, row.findViewById(R.id.menu_item_shopping_bag), main.getString(R.string.text_option_save_for_later))
        assertEquals(listOf("Camisa de lino" to "1"), main.waitFor { bagLines(bag)?.takeIf { it.size == 1 } })
        val saved = main.findViewById<RecyclerView>(R.id.recycler_saved_products)
        assertEquals(listOf("Sartén antiadherente"), main.waitFor { savedNames(saved).takeIf { it.isNotEmpty() } })

        saved.getChildAt(0).findViewById<MenuMoreView>(R.id.menu_item_saveds).onItemClick(MenuMoreItem("Mover a tu bolsa"), 0)
        assertEquals(listOf("Camisa de lino" to "1", "Sartén antiadherente" to "1"), main.waitFor { bagLines(bag)?.takeIf { it.size == 2 } })
    }

    /** A finger on a row's ⋯, then on [option] in the popup it opens (the popup's own window). */
    private fun tapMenuOption(main: MainActivity, more: View, option: String) {
        tap(main, more)
        val menu = main.waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<RecyclerView>(R.id.recycler_popup_menu) }
        menu.rootView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); layout(0, 0, measuredWidth, measuredHeight) }
        tapInWindow((0 until menu.childCount).map { menu.getChildAt(it) }.first { option in it.texts() }.findViewById(R.id.constraint_menu_more))
    }

    private fun savedNames(list: RecyclerView): List<String> =
        if (!list.isShown) emptyList() else (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_item_plp).text.toString() }
}
