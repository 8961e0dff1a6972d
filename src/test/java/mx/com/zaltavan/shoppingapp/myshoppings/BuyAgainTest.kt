package mx.com.zaltavan.shoppingapp.myshoppings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProductsCountDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.atg
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.MyPurchasesFragment
import mx.com.zaltavan.shoppingapp.checkout.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Buy again ("Mis compras"' second tab): each order's product, and "add to bag" puts it back in the bag. */
@RunWith(RobolectricTestRunner::class)
class BuyAgainTest {
    @After
    fun tearDown() {
        resetRemoteConfig()
        stopKoin()
    }

    @Test
    fun listsTheLastOrdersProductAndAddsItToTheBag() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        val client = WebServicesManager.getInstance().clientAtg
        placeOrder(client, "200301")   // a hand mixer; the order empties the bag
        setRemoteConfig("getBuyAgain", "true")
        main.openPurchases("Casa")
        main.top<MyPurchasesFragment>().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()

        val list = main.waitFor { main.top<MyPurchasesFragment>().findViewById<RecyclerView>(R.id.buyAgainRecycler)?.takeIf { it.childCount > 0 } }
        // "Busca en tus compras" stands above the rows: she taps it, types a product's name and searches; the row found shows.
        val search = main.top<MyPurchasesFragment>().findViewById<android.widget.EditText>(R.id.searcherEditText)
        fun top(v: android.view.View) = IntArray(2).also(v::getLocationInWindow)[1]
        assertTrue("${top(search)} ${top(list)}", search.isShown && top(search) + search.height <= top(list))
        tap(main, search)
        assertTrue(search.hasFocus())
        search.setText("Batidora")
        search.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        main.waitFor { list.takeIf { l -> l.isShown && l.childCount > 0 &&
            (0 until l.childCount).all { l.getChildAt(it).findViewById<TextView>(R.id.nameProductText).text.toString() == "Batidora de mano" } } }
        val row = list.getChildAt(0)   // the newest order first
        assertEquals("Batidora de mano", row.findViewById<TextView>(R.id.nameProductText).text.toString())
        assertEquals("Talla: Única | Color: Blanco", row.findViewById<TextView>(R.id.detailProductText).text.toString())

        row.findViewById<android.view.View>(R.id.addToCartButton).performClick()
        val inBag = main.waitFor { (atg { client.getProductsInBag(it) } as BagProductsCountDto).productsAdded.takeIf { it > 0 } }
        assertEquals(1, inBag)
        atg { WebServicesManager.getInstance().requestLogoutService(it) }   // ends the session with its bag
        controller.pause().stop().destroy()
    }

    @Test
    fun anOrderNumberThatMatchesNoPurchaseSaysTheSearchFoundNothing() {
        val controller = startMain()
        val main = controller.get()
        main.signInAs()
        val client = WebServicesManager.getInstance().clientAtg
        placeOrder(client, "200301")
        setRemoteConfig("getBuyAgain", "true")
        main.openPurchases("Casa")
        main.top<MyPurchasesFragment>().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        main.waitFor { main.top<MyPurchasesFragment>().findViewById<RecyclerView>(R.id.buyAgainRecycler)?.takeIf { it.childCount > 0 } }

        // She searches an order number that none of her purchases has: the screen says her search found nothing.
        val search = main.top<MyPurchasesFragment>().findViewById<android.widget.EditText>(R.id.searcherEditText)
        tap(main, search)
        search.setText("99999999")
        search.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        val empty = main.waitFor { main.top<MyPurchasesFragment>().findViewById<TextView>(R.id.emptyShoppingText)?.takeIf { it.isShown } }
        assertEquals("No encontramos compras con tu búsqueda", empty.text.toString())
        atg { WebServicesManager.getInstance().requestLogoutService(it) }   // ends the session with its bag
        controller.pause().stop().destroy()
    }
}
