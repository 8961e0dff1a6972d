package mx.com.zaltavan.shoppingapp.myshoppings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProductsCountDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.atg
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.saveAuth0Credentials
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import mx.com.zaltavan.shoppingapp.myaccount.startAccountHost
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.BuyAgainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Buy again (My purchases' second tab): each order's product, and "add to bag" puts it back in the bag. */
@RunWith(RobolectricTestRunner::class)
class BuyAgainTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheLastOrdersProductAndAddsItToTheBag() {
        val host = startAccountHost()
        val client = signIn("tok-marta")
        saveAuth0Credentials("tok-marta", "p102")
        placeOrder(client, "200301")   // a hand mixer; the order empties the bag

        host.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, BuyAgainFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.buyAgainRecycler)
        awaitMain { list.childCount > 0 }
        val row = list.getChildAt(0)   // the newest order first
        assertEquals("Batidora de mano", row.findViewById<TextView>(R.id.nameProductText).text.toString())
        assertEquals("Talla: Única | Color: Blanco", row.findViewById<TextView>(R.id.detailProductText).text.toString())

        row.findViewById<android.view.View>(R.id.addToCartButton).performClick()
        var inBag = 0
        awaitMain { inBag = (atg { client.getProductsInBag(it) } as BagProductsCountDto).productsAdded; inBag > 0 }
        assertEquals(1, inBag)
        host.supportFragmentManager.beginTransaction().remove(host.supportFragmentManager.fragments[0]).commitNow()
        atg { WebServicesManager.getInstance().requestLogoutService(it) }   // ends the session with its bag
    }
}
