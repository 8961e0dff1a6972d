package mx.com.zaltavan.shoppingapp.creditv2.landingFaqs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.creditv2.onScreen
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The credit tab's help button opens the FAQs the backend's LANDING labels hold. */
@RunWith(RobolectricTestRunner::class)
class CreditFaqsTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun helpListsTheFaqs() {
        val main = openCreditTab()
        main.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LandingFragment }
        // The landing keeps the labels it loaded; the FAQ screen reads them from there.
        val cache = GlobalContext.get().get<CreditCacheManager>()
        main.waitFor { cache.getLocalLabelsByPrefix("LANDING").data?.labels?.takeIf { it.isNotEmpty() } }
        main.findViewById<View>(R.id.img_help_credit_v2).performClick()
        val faqs = main.waitFor { main.findViewById<RecyclerView>(R.id.rv_faqs)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(listOf("¿Cómo pago mi tarjeta?", "¿Dónde veo mi estado de cuenta?"),
            (0 until faqs.childCount).map { faqs.getChildAt(it).findViewById<View>(R.id.tv_question_faqs).texts().first() })
        assertEquals("En la app, desde Pagar tarjeta, con tu tarjeta de débito.",
            faqs.getChildAt(0).findViewById<TextView>(R.id.tv_answer_faqs).text.toString())
        // A finger on the question's row shows its answer.
        tap(main, onScreen(faqs.getChildAt(0).findViewById(R.id.ly_item_faq)))
        main.waitFor { faqs.getChildAt(0).findViewById<View>(R.id.tv_answer_faqs).takeIf { it.isShown } }
    }
}
