package mx.com.zaltavan.shoppingapp.myshoppings

import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.saveAuth0Credentials
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import mx.com.zaltavan.shoppingapp.myaccount.startAccountHost
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Shipment tracking: an ordered item shows its order, product and the stage its delivery has reached. */
@RunWith(RobolectricTestRunner::class)
class TrackingShoppingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun showsTheStageOfTheDelivery() {
        val host = startAccountHost()
        val orderId = placeOrder(signIn(), "100301")   // chinos, just ordered: being prepared
        saveAuth0Credentials()
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, TrackingShoppingFragment.newInstance("$orderId-1")).commitNow()

        fun text(id: Int) = host.findViewById<TextView>(id).text.toString()
        awaitMain { text(R.id.text_number_order) == orderId }
        assertEquals(orderId, text(R.id.text_number_order))
        assertEquals("Pantalón chino", text(R.id.textProductName))
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(Date())
        assertEquals(today, text(R.id.preparingDate))   // "Preparando tu pedido" is the stage reached
        assertEquals("", text(R.id.sentDate))
        awaitMain { host.findViewById<View>(R.id.buttonCancel).hasOnClickListeners() }   // the cancel check's answer lands here, not in the next test
    }
}
