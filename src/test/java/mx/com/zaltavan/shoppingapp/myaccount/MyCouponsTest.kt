package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.myaccountV2.coupons.MyCouponsFragment
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.top
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** My coupons (account tab): the coupons the backend offers the signed-in customer are listed with their expiry. */
@RunWith(RobolectricTestRunner::class)
class MyCouponsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun listsTheAvailableCoupons() {
        val main = startMain().get()
        signIn(main)
        main.openAccountOption(R.id.cvCoupons)
        val list = main.top<MyCouponsFragment>().findViewById<RecyclerView>(R.id.recycler_coupons)
        awaitMain { list.childCount > 0 }
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("ZALTA100: $100 de descuento", row.findViewById<TextView>(R.id.lbl_title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.lbl_expiration).text.toString().contains("2027"))
        assertEquals(View.VISIBLE, list.visibility)
    }
}
