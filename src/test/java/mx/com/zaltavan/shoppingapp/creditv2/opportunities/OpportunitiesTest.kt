package mx.com.zaltavan.shoppingapp.creditv2.opportunities

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.below
import mx.com.zaltavan.shoppingapp.creditv2.campaignCard.CampaignCardDetailFragment
import mx.com.zaltavan.shoppingapp.creditv2.onScreen
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The credit tab's "Oportunidades": what the customer's cards (loans) and the switches (card request, insurance) offer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class OpportunitiesTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun opportunitiesListTheOffers() {
        val main = openCreditTab()
        main.findViewById<View>(R.id.tv_oportunidades_credit_v2).performClick()
        val list = main.waitFor { main.findViewById<RecyclerView>(R.id.rv_opportunities)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The heading above the list it heads.
        val heading = main.findViewById<View>(R.id.tv_opportunities_title)
        assertTrue(heading.isShown && below(list, heading))
        // Every offer reachable: the rows on the screen, the list swiped up half a screen at a time to its end.
        val titles = mutableSetOf<String>()
        do {
            (0 until list.childCount).map { list.getChildAt(it) }.filter { it.getGlobalVisibleRect(Rect()) }
                .forEach { titles += it.findViewById<View>(R.id.tv_tittle_item_opportunities).texts().first() }
            val more = list.canScrollVertically(1)
            list.scrollBy(0, list.height / 2)
        } while (more)
        // The titular card has loans (loanFlag 1); no switch turns off the card request or the insurance center.
        val strings = main.resources
        assertTrue(titles.toString(), titles.containsAll(listOf(strings.getString(R.string.opportunities_loans_title),
            strings.getString(R.string.credit_action_menu_solicitar), strings.getString(R.string.opportunities_know_credit_title))))
    }

    /** Ana's pending campaign offer shows among them; tapped, its detail takes her "Me interesa" and the thanks show. */
    @Test
    fun aPendingOfferIsAnsweredByFinger() {
        val main = openCreditTab()
        main.findViewById<View>(R.id.tv_oportunidades_credit_v2).performClick()
        val title = "Meses sin intereses en electrónica"
        val row = main.waitFor { main.findViewById<RecyclerView>(R.id.rv_opportunities)?.let { list ->
            list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) }
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_tittle_item_opportunities).text.toString() == title } } }
        tap(main, onScreen(row.findViewById(R.id.tv_action_item_opportunities)))
        val answer = main.waitFor { (main.mTabStacker.currentTopFragment as? CampaignCardDetailFragment)?.view
            ?.findViewById<View>(R.id.campaign_button)?.takeIf { it.isShown && it.isEnabled } }
        tap(main, answer)
        // Answered: back on the list, the thanks show.
        main.waitFor { main.getString(R.string.campaign_alert_sucess).takeIf { it in main.window.decorView.texts() } }
        assertFalse(main.mTabStacker.currentTopFragment is CampaignCardDetailFragment)
    }
}
