package mx.com.zaltavan.shoppingapp.browse

import android.graphics.Rect
import android.view.View
import android.widget.EditText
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

/** A product to personalize (the min-pieces rules mark the boots custom): "Personalizar producto" opens its screen, whose preview shows the name typed in the colour tapped, whose help button shows its tooltip and which refuses an improper word. */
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
        // A name typed shows in the preview; "Rojo", tapped by a finger, colours it red (the click runs once the looper turns).
        val name = custom.findViewById<EditText>(R.id.etName)
        name.setText("Ana")
        assertEquals("Ana", custom.waitFor { preview.text.toString().trim().takeIf { it.isNotEmpty() } })
        tap(custom, red)
        custom.waitFor { true.takeIf { preview.currentTextColor == ContextCompat.getColor(custom, R.color.bota_red) } }
        // "Acerca de la vista previa" shows its help in a tooltip.
        tap(custom, custom.findViewById(R.id.infoTooltip))
        val tip = custom.waitFor { custom.window.decorView.findViewById<TextView?>(R.id.item_dropdown_child_textview)?.takeIf { it.isShown } }
        assertEquals("La imagen es una vista previa; el acabado final puede variar.", tip.text.toString())
        // An improper word (the Realtime Database's list) is refused: the field empties and says why, in sight.
        name.setText("Tonto")
        val error = custom.findViewById<TextView>(R.id.tvNameError)
        custom.waitFor { true.takeIf { error.isShown && error.getGlobalVisibleRect(Rect()) } }
        assertEquals(custom.getString(R.string.alert_pdp_custom_text_error_bad_words) to "", error.text.toString() to name.text.toString())
    }
}
