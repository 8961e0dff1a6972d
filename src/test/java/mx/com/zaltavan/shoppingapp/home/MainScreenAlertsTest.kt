package mx.com.zaltavan.shoppingapp.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.addToBag
import mx.com.zaltavan.shoppingapp.checkout.openBag
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * On the main screen, a coupon that the backend doesn't know shows the app's own message under the bag's coupon field. (A
 * ticket it doesn't know shows its in-screen alert in InvoiceV2Test.invoicesAnOrderFromItsDetail, reached from the order.)
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenAlertsTest {

    private val couponsOnOnePage = FirebaseDatabase.getInstance().reference.child("shapp").child("checkout").child("couponsEnable")

    @After
    fun tearDown() {
        couponsOnOnePage.setValue(null)
        stopKoin()
    }

    @Test
    fun aWrongCouponShowsItsMessage() {
        couponsOnOnePage.setValue(false)   // the bag's own coupon field
        val main = mx.com.zaltavan.shoppingapp.checkout.startMain()
        addToBag(main, "100201" to 1)
        val bag = openBag(main)
        // The bag's coupon field applied with a code the backend doesn't know: the bag says why under the field.
        main.waitFor { bag.findViewById<EditText?>(R.id.editTxt_Coupon)?.takeIf { it.isShown } }.setText("ZALTA999")
        bag.findViewById<View>(R.id.btnCoupon).performClick()
        main.waitFor { bag.findViewById<TextView?>(R.id.cuponTxtError)?.takeIf { it.isShown && it.text.toString() == "El cupón no es válido" } }
    }
}
