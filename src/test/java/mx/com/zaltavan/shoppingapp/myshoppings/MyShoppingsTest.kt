package mx.com.zaltavan.shoppingapp.myshoppings

import android.graphics.Rect
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** My purchases ("Mi cuenta" -> "Mis compras"): the signed-in customer's purchases, newest first, each line with its delivery address. */
@RunWith(RobolectricTestRunner::class)
class MyShoppingsTest {

    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    @Test
    fun listsTheCustomersPurchasesNewestFirst() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        placeOrder("100301")   // Marta buys chinos, delivered "Casa"

        // The newest row: the chinos (its picture, or its name when there is none), delivered "Casa".
        val first = main.openPurchases("Casa").getChildAt(0)
        assertTrue("the row is not on screen", first.getGlobalVisibleRect(Rect()))
        assertTrue(first.texts().toString(), "Casa" in first.texts())
        assertEquals("Pantalón chino", first.findViewById<TextView>(R.id.txtDescription).text.toString())
        controller.pause().stop().destroy()
    }
}
