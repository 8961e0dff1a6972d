package mx.com.zaltavan.shoppingapp.browse

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.common.ModalGuideSizeActivity
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The product page's size advice: a shirt's page links its category's size guide, which tells how to measure and
 * lists the sizes' measures. (Its fit widget is for signed-in customers: SizeAdviceTest.)
 */
@RunWith(RobolectricTestRunner::class)
class SizeGuideTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun shirtPageLinksItsSizeGuide() {
        val mainController = startMain()
        val main = mainController.get()
        LogicViewsManager().requestGoTo("1002", "pdp", "false", "home", "", "home", "", "")
        val link = main.waitFor {
            (main.mTabStacker.currentTopFragment as? PdpFragment)?.view?.findViewById<View>(R.id.textview_pdpFragment_guideSize)
                ?.takeIf { it.visibility == View.VISIBLE }
        }
        link.performClick()

        val guideController = Robolectric.buildActivity(ModalGuideSizeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val guide = guideController.get()
        assertEquals("Mide con una cinta métrica sobre tu ropa interior", guide.findViewById<TextView>(R.id.tv_description).text.toString())
        assertEquals(listOf("1", "Pecho", "Rodea la parte más ancha del pecho"), guide.findViewById<View>(R.id.linearLayoutContent).texts())
        // The sizes tab fills the table.
        guide.findViewById<TabLayout>(R.id.tabLayoutGuideSize).getTabAt(1)!!.select()
        assertEquals(listOf("Camisas", "", "Talla", "Pecho (cm)", "S", "88-94", "M", "95-101", "L", "102-108"),
            guide.findViewById<View>(R.id.tallas_tbl).texts())

        guideController.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the page's last answers
        mainController.pause().stop().destroy()
    }
}
