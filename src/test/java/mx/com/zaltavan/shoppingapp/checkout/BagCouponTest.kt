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
import org.robolectric.annotation.Config

/** The bag's coupon field (one-page coupons off): a finger applies a code: an unknown one is refused under the field, the backend's coupon lowers the bag's total and says so. */
// The window is the 1080x1920 px that waitFor lays the screen out at: with Robolectric's default 320x470 display, each of the
// looper's own layouts shrank the bag's list to 167 px and back, dropping its rows (taps lost, the row's popup dismissed).
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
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
        // A code the shop doesn't have: its refusal under the field, the total unchanged.
        claim(main, bag, "NOEXISTE")
        assertEquals("El cupón no es válido", main.waitFor { bag.findViewById<TextView?>(R.id.cuponTxtError)?.takeIf { it.isShown }?.text?.toString() })
        assertEquals("$1,598.00", main.findViewById<TextView>(R.id.text_shoppingbag_amount).text.toString())
        claim(main, bag, "ZALTA100")
        // 2 x 799 less the coupon's 100
        assertEquals("$1,498.00", main.waitFor { main.findViewById<TextView>(R.id.text_shoppingbag_amount).text.toString().takeIf { it == "$1,498.00" } })
        assertEquals("Cupón ZALTA100: $100 de descuento", main.waitFor { bag.findViewById<TextView?>(R.id.cuponSuccessTxt)?.takeIf { it.isShown }?.text?.toString() })
    }

    /** Types the code into the coupon field at the foot of the bag and taps "Aplicar cupón" with a finger. */
    private fun claim(main: MainActivity, bag: RecyclerView, code: String) {
        bag.scrollToPosition(bag.adapter!!.itemCount - 1)
        main.waitFor { bag.findViewById<EditText?>(R.id.editTxt_Coupon)?.takeIf { it.isShown } }.setText(code)
        tap(main, bag.findViewById<View>(R.id.btnCoupon))
    }
}
