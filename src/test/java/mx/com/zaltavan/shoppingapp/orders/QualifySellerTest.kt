package mx.com.zaltavan.shoppingapp.orders

import android.os.Bundle
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.SellerModel
import mx.com.zaltavan.shoppingapp.orders.view.QualifySellerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Rating a seller (the order detail's "Calificar vendedor"): stars and a comment sent once per order; a second rating is refused. */
@RunWith(RobolectricTestRunner::class)
class QualifySellerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun ratesTheSellerOnceAndRefusesASecondRating() {
        val controller = startMain()
        val main = controller.get()
        val orderId = placeOrder(signIn("tok-marta"), "200301")   // a hand mixer sold by a marketplace seller

        /** What the order detail's rate button does for the line (its seller and order), then the stars, comment and send. */
        fun rate(stars: Float) {
            val data = Bundle().apply {
                putParcelable("SELLER", SellerModel().apply { name = "Casa Bonita"; id = "sl1-200301" })
                putString("TRACKING_NUMBER", orderId)
            }
            ScreenManager.getInstance().showFragmentAnimation(QualifySellerFragment(), "QualifySellerFragment", true, data)
            val screen = main.waitFor { (main.mTabStacker.currentTopFragment as? QualifySellerFragment)?.view }
            assertEquals("Casa Bonita", screen.findViewById<TextView>(R.id.qualify_seller_textview_seller_name).text.toString())
            screen.findViewById<RatingBar>(R.id.library_tinted_normal_ratingbar).rating = stars
            screen.findViewById<EditText>(R.id.qualify_seller_edittext_comment).setText("Llegó a tiempo")
            screen.findViewById<TextView>(R.id.qualify_seller_button_send_qualify).performClick()
        }

        rate(4f)
        // Sent: the screen goes back.
        main.waitFor { main.mTabStacker.currentTopFragment.takeIf { it !is QualifySellerFragment } }
        rate(5f)
        // The order's seller is rated already: the server's message shows.
        val message = main.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertEquals("Ya calificaste al vendedor de este pedido", message)
        ShadowDialog.getLatestDialog().dismiss()
        controller.pause().stop().destroy()
    }
}
