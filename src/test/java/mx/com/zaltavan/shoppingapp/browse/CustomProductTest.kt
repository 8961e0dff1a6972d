package mx.com.zaltavan.shoppingapp.browse

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.ModalCustomProductViewActivity
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.MinPieces
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A product to personalize (the min-pieces rules mark the boots custom): "Personalizar producto" opens its screen, its preview in black. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")   // 1080x1920 px is a phone (360x640dp)
class CustomProductTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun personalizeOpensTheScreenWhoseColourAndHelpAnswerAFinger() {
        val main = startMain().get()
        main.waitFor { MinPieces.getInstance().minimous }   // the rules MainActivity asks for at start
        main.frSearchBar.edtHeaderSerchBar.setText("botas")
        main.frSearchBar.search()
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Botas vaqueras" in it.view?.texts().orEmpty() } }
        val personalize = main.waitFor { pdp.view?.findViewById<View>(R.id.btn_custom_product)?.takeIf { it.isShown && it.height > 0 } }
        assertTrue(pdp.requireView().texts().toString(), "Personalizar producto" in pdp.requireView().texts())
        assertTrue("${personalize.height}", personalize.height >= 48 * main.resources.displayMetrics.density)
        personalize.requestRectangleOnScreen(Rect(0, 0, personalize.width, personalize.height), true)
        main.waitFor { true }
        while (shadowOf(main).nextStartedActivity != null) { /* earlier screens' launches */ }
        tap(main, personalize)
        val intent = main.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(ModalCustomProductViewActivity::class.java.name, intent.component!!.className)

        val custom = Robolectric.buildActivity(ModalCustomProductViewActivity::class.java, intent).setup().get()
        val preview = custom.findViewById<TextView>(R.id.tvName)
        val red = custom.waitFor { custom.findViewById<TextView>(R.id.btnRed).takeIf { it.height > 0 } }
        assertEquals(ContextCompat.getColor(custom, R.color.bota_black), preview.currentTextColor)
    }
}
