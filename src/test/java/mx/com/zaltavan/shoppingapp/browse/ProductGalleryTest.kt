package mx.com.zaltavan.shoppingapp.browse

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.GalleryActivity
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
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

/** The product page's image slider holds the product's photos; a tap opens them full screen with their thumbnails. */
@RunWith(RobolectricTestRunner::class)
class ProductGalleryTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun tappedPhotoOpensTheFullScreenGallery() {
        val mainController = startMain()
        val main = mainController.get()
        LogicViewsManager().requestGoTo("1002", "pdp", "false", "home", "", "home", "", "")
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Camisa de lino" in it.view?.texts().orEmpty() } }
        // The slider's pager: the photo and its second view.
        val pager = main.waitFor { pdp.view?.findViewById<View>(R.id.cv_pdpFragment_galleryProduct)?.pager()?.takeIf { it.adapter?.count == 2 && it.childCount > 0 } }
        pager.getChildAt(0).performClick()

        val galleryController = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val gallery = galleryController.get()
        val counter = gallery.findViewById<TextView>(R.id.txtTitleGallery)
        assertEquals("1/2", counter.text.toString())
        assertEquals(2, gallery.findViewById<RecyclerView>(R.id.thumbnails).adapter!!.itemCount)
        gallery.findViewById<View>(R.id.arrowNext).performClick()
        assertEquals("2/2", counter.text.toString())
        assertEquals(1, gallery.findViewById<ViewPager>(R.id.pager).currentItem)

        galleryController.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the page's last answers
        mainController.pause().stop().destroy()
    }

    private fun View.pager(): ViewPager? = when (this) {
        is ViewPager -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).pager() }
        else -> null
    }
}
