package mx.com.zaltavan.shoppingapp.creditv2.opportunities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.below
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The credit tab's "Oportunidades": what the customer's cards (loans) and the switches (card request, insurance) offer. */
@RunWith(RobolectricTestRunner::class)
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
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.tv_tittle_item_opportunities).texts().first() }
        // The titular card has loans (loanFlag 1); no switch turns off the card request or the insurance center.
        val strings = main.resources
        assertTrue(titles.toString(), titles.containsAll(listOf(strings.getString(R.string.opportunities_loans_title),
            strings.getString(R.string.credit_action_menu_solicitar), strings.getString(R.string.opportunities_know_credit_title))))
    }
}
