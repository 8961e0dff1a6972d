package mx.com.zaltavan.shoppingapp.browse

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.OptionsPdpModalActivity
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The product page's "see more" card opens the product's description. */
@RunWith(RobolectricTestRunner::class)
class ProductDescriptionTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun seeMoreShowsTheProductsDescription() {
        val mainController = startMain()
        val main = mainController.get()
        LogicViewsManager().requestGoTo("1002", "pdp", "false", "home", "", "home", "", "")
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { main.getString(R.string.vermas) in it.view?.texts().orEmpty() } }
        pdp.requireView().tap(main.getString(R.string.vermas))

        // Without characteristics the description opens in the options modal.
        val modalController = Robolectric.buildActivity(OptionsPdpModalActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val modal = modalController.get()
        assertEquals(main.getString(R.string.pdp_title_description), modal.findViewById<TextView>(R.id.txtTitleWeb).text.toString())
        val description = modal.findViewById<WebView>(R.id.webViewDescription)
        assertEquals(View.VISIBLE, description.visibility)
        val html = shadowOf(description).lastLoadDataWithBaseURL.data
        assertTrue(html, "Camisa fresca de lino" in html)

        modalController.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the page's last answers
        mainController.pause().stop().destroy()
    }
}
