package mx.com.zaltavan.shoppingapp.checkout

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The bag's coupon field (one-page coupons off): the backend's coupon lowers the bag's total. */
@RunWith(RobolectricTestRunner::class)
class BagCouponTest {

    private val couponsOnOnePage = FirebaseDatabase.getInstance().reference.child("shapp").child("checkout").child("couponsEnable")

    @Before
    fun setUp() {
        couponsOnOnePage.setValue(false)
    }

    @After
    fun tearDown() {
        couponsOnOnePage.setValue(null)
        stopKoin()
    }

    @Test
    fun knownCouponLowersTheTotal() {
        val main = startMain()
        addToBag(main, "100201" to 2)
        val bag = openBag(main)
        claim(main, bag, "ZALTA100")
        // 2 x 799 less the coupon's 100
        assertEquals("$1,498.00", main.waitFor { main.findViewById<TextView>(R.id.text_shoppingbag_amount).text.toString().takeIf { it == "$1,498.00" } })
        assertEquals("Cupón ZALTA100: $100 de descuento", main.waitFor { bag.findViewById<TextView?>(R.id.cuponSuccessTxt)?.takeIf { it.isShown }?.text?.toString() })
    }

    /** Types the code into the coupon field at the foot of the bag and taps apply. */
    private fun claim(main: MainActivity, bag: RecyclerView, code: String) {
        main.waitFor { bag.findViewById<EditText?>(R.id.editTxt_Coupon)?.takeIf { it.isShown } }.setText(code)
        bag.findViewById<View>(R.id.btnCoupon).performClick()
    }
}
