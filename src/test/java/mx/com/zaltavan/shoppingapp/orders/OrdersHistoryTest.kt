package mx.com.zaltavan.shoppingapp.orders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myshoppings.openAccountOption
import mx.com.zaltavan.shoppingapp.myshoppings.signInAs
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.orders.view.OrdersFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The older orders screen ("Mi cuenta" -> orders, My purchases off): the account's order history lists the newest order with its products. */
@RunWith(RobolectricTestRunner::class)
class OrdersHistoryTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHistoryListsTheNewestOrder() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        placeOrder("100301")   // chinos, Caqui 32

        main.openAccountOption(R.id.rlOrders)   // "Mi cuenta" -> "Mis pedidos"
        val list = main.waitFor { (main.mTabStacker.currentTopFragment as? OrdersFragment)?.view
            ?.findViewById<RecyclerView>(R.id.orders_recycler_list)?.takeIf { it.childCount > 0 } }
        val first = list.getChildAt(0).texts()
        assertTrue(first.toString(), "Pantalón chino" in first && first.any { "Caqui" in it })
        val note = main.findViewById<TextView>(R.id.orders_textview_no_orders).text.toString()   // the line above the orders
        assertFalse(note, "No tienes" in note)
        controller.pause().stop().destroy()
    }
}
