package mx.com.zaltavan.shoppingapp.creditv2.opportunities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view.PersonalLoansActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The personal-loans offer is routed by its title holding the loans label: tapping it opens the loans flow. */
@RunWith(RobolectricTestRunner::class)
class OpportunityLoansTapTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun theLoansOfferOpensPersonalLoans() {
        val main = openCreditTab()
        main.findViewById<View>(R.id.tv_oportunidades_credit_v2).performClick()
        val list = main.waitFor { main.findViewById<RecyclerView>(R.id.rv_opportunities)?.takeIf { it.childCount > 0 } }
        val loans = (0 until list.childCount).map { list.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.tv_tittle_item_opportunities).text.toString() == main.getString(R.string.opportunities_loans_title)
        }
        loans.findViewById<View>(R.id.tv_action_item_opportunities).performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(PersonalLoansActivity::class.java.name, started.component?.className)
        assertEquals("startPersonal", started.getStringExtra("Notification_View"))
    }
}
