package mx.com.zaltavan.shoppingapp.orders

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.pdp.view.DetailSellerFragment
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.myshoppings.openPurchases
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.resetRemoteConfig
import mx.com.zaltavan.shoppingapp.myshoppings.signInAs
import mx.com.zaltavan.shoppingapp.myshoppings.tapRow
import mx.com.zaltavan.shoppingapp.myshoppings.top
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import mx.com.zaltavan.shoppingapp.orders.view.QualifySellerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Rating a seller: the detail of Luis's delivered hand mixer (sold by a marketplace seller, paid with his card) offers
 * "rate the seller"; its screen names the seller; stars and a comment are sent once per order, a second rating is refused.
 */
@RunWith(RobolectricTestRunner::class)
class QualifySellerTest {
    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    /** "Mis compras", the mixer's row (his only purchase, delivered "Casa"), its order detail. */
    private fun MainActivity.mixerDetail(): View {
        tapRow(openPurchases("Casa"), "Casa")
        waitFor { top<TrackingShoppingFragment>().findViewById<View?>(R.id.buttonOrderDetail)?.takeIf { it.hasOnClickListeners() } }.performClick()
        return top<OrderDetailShoppingFragment>()
    }

    @Test
    fun ratesTheNamedSellerOnceAndRefusesASecondRating() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs("tok-luis", "p101")
        val detail = main.mixerDetail()
        val shown = main.waitFor { detail.texts().takeIf { t -> t.any { "Casa Bonita" in it } } }
        assertTrue(shown.toString(), shown.any { "4242" in it } && shown.none { "1111" in it })   // his Visa ending 4242

        /** The line's "rate the seller", then the stars, comment and send. */
        fun rate(detail: View, stars: Float) {
            main.waitFor { detail.findViewById<View>(R.id.buttonRateSeller)?.takeIf { it.isShown } }.performClick()
            val screen = main.top<QualifySellerFragment>()
            assertEquals("Casa Bonita", screen.findViewById<TextView>(R.id.qualify_seller_textview_seller_name).text.toString())
            screen.findViewById<RatingBar>(R.id.library_tinted_normal_ratingbar).rating = stars
            screen.findViewById<EditText>(R.id.qualify_seller_edittext_comment).setText("Llegó a tiempo")
            screen.findViewById<TextView>(R.id.qualify_seller_button_send_qualify).performClick()
        }

        rate(detail, 4f)
        // Sent: the screen goes back.
        main.waitFor { main.mTabStacker.currentTopFragment.takeIf { it !is QualifySellerFragment } }
        rate(main.top<OrderDetailShoppingFragment>(), 5f)
        // The order's seller is rated already: the server's message shows.
        val message = main.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertEquals("Ya calificaste al vendedor de este pedido", message)
        ShadowDialog.getLatestDialog().dismiss()
        // "Ver detalle del vendedor", tapped with a finger, opens the seller's page.
        val seller = main.top<QualifySellerFragment>().findViewById<TextView>(R.id.qualify_seller_textview_detail_label)
        assertEquals("Ver detalle del vendedor", seller.text.toString())
        tap(main, seller)
        main.top<DetailSellerFragment>()
        controller.pause().stop().destroy()
    }
}
