package mx.com.zaltavan.shoppingapp.checkout

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.view.GiftWrappingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Gift wrapping of a bag line: its wrapping screen sends the written message to the backend; back in the bag the line shows it. */
@RunWith(RobolectricTestRunner::class)
class GiftWrapTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun wrapMessageShowsOnTheBagLine() {
        val main = startMain()
        addToBag(main, "100201" to 1)
        val bag = openBag(main)
        main.waitFor { bagLines(bag) }
        bag.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.gift_wrap).performClick()

        val wrapping = main.waitFor { (main.mTabStacker.currentTopFragment as? GiftWrappingFragment)?.view }
        assertEquals("Camisa De Lino", wrapping.findViewById<TextView>(R.id.gift_wrapping_textview_product).text.toString())
        // The message field, empty, says what it is for.
        assertEquals("Escribe tu mensaje", wrapping.findViewById<TextView>(R.id.gift_wrapping_textview_message).hint.toString())
        // The message field opens the write-message dialog; accepting puts the text back on the wrapping screen.
        wrapping.findViewById<View>(R.id.gift_wrapping_textview_message).performClick()
        val dialog = main.waitFor { (main.supportFragmentManager.findFragmentByTag("WriteMessageDialogFragment") as? DialogFragment)?.view }
        dialog.findViewById<EditText>(R.id.write_dialog_editext_message).setText("Feliz cumpleaños")
        assertEquals("Aceptar", dialog.findViewById<TextView>(R.id.write_dialog_accept).text.toString())
        dialog.findViewById<View>(R.id.write_dialog_accept).performClick()
        main.waitFor { wrapping.findViewById<TextView>(R.id.gift_wrapping_textview_message).text.toString().takeIf { it == "Feliz cumpleaños" } }
        wrapping.findViewById<View>(R.id.gift_wrapping_button_apply).performClick()

        // Applied, the screen closes and the bag shows the line's message.
        val shown = main.waitFor {
            main.findViewById<RecyclerView?>(R.id.items_products)?.takeIf { main.mTabStacker.currentTopFragment !is GiftWrappingFragment }?.findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById<TextView>(R.id.gift_wrapping_textview_message)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("Feliz cumpleaños", shown)
    }
}
