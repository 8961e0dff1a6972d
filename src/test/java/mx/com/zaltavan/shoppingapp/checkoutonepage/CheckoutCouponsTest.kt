package mx.com.zaltavan.shoppingapp.checkoutonepage

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.ClaimCouponResultData
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageCouponsListDto
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.addToBag
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.atg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Checkout coupons: the one-page checkout (which stops in the soft-token SDK, see CheckoutTest) fetches the customer's coupons
 * (presenter.getCoupons) and opens OnePageModalCouponsActivity with them; the modal is opened here the same way.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutCouponsTest {

    private var mainController: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        mainController?.pause()?.stop()?.destroy()
        stopKoin()
    }

    @Test
    fun aListedCouponIsClaimedForTheOrder() {
        val main = startMain().also { mainController = it }.get()
        signIn(main)
        addToBag(main, "100301" to 1)
        val coupons = atg { WebServicesManager.getInstance().requestCoupons(it) } as OnePageCouponsListDto
        val controller = Robolectric.buildActivity(OnePageModalCouponsActivity::class.java,
            Intent(main, OnePageModalCouponsActivity::class.java).putExtra(OnePageModalCouponsActivity.COUPONS_DTO, coupons)).setup()
        val modal = controller.get()
        // The "apply now" tab lists the coupons the bag can take.
        val row = main.waitFor {
            modal.window.decorView.apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
            modal.findViewById<RecyclerView?>(R.id.recycler_coupons)?.getChildAt(0) }
        assertEquals("ZALTA100: $100 de descuento", row.findViewById<TextView>(R.id.lbl_title).text.toString())
        row.findViewById<View>(R.id.btnCoupon).performClick()
        val claimed = main.waitFor { AppContext.getInstance().globalParams["objClaimCoupon"] as? ClaimCouponResultData }
        AppContext.getInstance().globalParams.remove("objClaimCoupon")
        assertTrue(modal.isFinishing)
        // The bag now carries the coupon: 699 + 99 shipping - 100.
        assertEquals("ZALTA100", claimed.couponCode)
        assertEquals(698.0, claimed.shoppingBagSumary.totalPrice, 0.0)
        controller.pause().stop().destroy()
    }
}

private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
