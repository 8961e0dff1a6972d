package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.all
import mx.com.zaltavan.shoppingapp.common.composeNodes
import mx.com.zaltavan.shoppingapp.common.texts
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import mx.com.zaltavan.shoppingapp.creditv2.below
import mx.com.zaltavan.shoppingapp.browse.texts as shownTexts
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Card colour, from the cashback card's detail: its black design can't be chosen again; pink becomes the card's design. */
@RunWith(RobolectricTestRunner::class)
class CardColorTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun pickedColourBecomesTheCardDesign() {
        val main = openCreditTab()
        main.findViewById<RecyclerView>(R.id.rv_list_credit_cards).getChildAt(1).findViewById<View>(R.id.cv_credit_card_item).performClick()
        val detail = main.waitFor { (main.mTabStacker.currentTopFragment as? DetailCardFragment)?.view
            ?.takeIf { it.findViewById<RecyclerView>(R.id.rv_detail_card_action_buttons).childCount > 0 && it.findViewById<View>(R.id.cv_just_me).isShown } }
        detail.findViewById<View>(R.id.tv_just_me).performClick()

        val colours = main.waitFor { (main.mTabStacker.currentTopFragment as? CustomColorCardFragment)?.view
            ?.takeIf { v -> v.composeNodes().any { "rosa" in it.texts() } } }
        val next = colours.findViewById<View>(R.id.button_next_step)
        // The screen opens on its title; its one button stands under the colours, no stray "Continuar" beside it.
        val title = colours.findViewById<View>(R.id.txt_title)
        assertTrue(title.isShown && below(colours.findViewById(R.id.cov_color_items), title) && below(colours.findViewById(R.id.tv_message_color_accepted), title))
        assertTrue(colours.shownTexts().toString(), colours.shownTexts().count { it.equals("Continuar", ignoreCase = true) } <= 1)
        assertTrue(below(next, colours.findViewById(R.id.cov_color_items)))
        // The card's own colour (black) is the one chosen at first: it can't be sent again.
        assertFalse(next.isEnabled)
        colours.composeNodes().filter { SemanticsActions.OnClick in it.config && it.all().any { n -> "rosa" in n.texts() } }
            .minBy { it.all().size }.config[SemanticsActions.OnClick].action!!.invoke()
        main.waitFor { next.takeIf { it.isEnabled } }.performClick()

        // Once the design is changed the screen closes, back on the card's detail.
        main.waitFor { main.mTabStacker.currentTopFragment as? DetailCardFragment }
    }
}
