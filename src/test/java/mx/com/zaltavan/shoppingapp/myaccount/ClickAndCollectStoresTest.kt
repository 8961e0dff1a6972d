package mx.com.zaltavan.shoppingapp.myaccount

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressesFragment
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** My addresses, click & collect: "add store" -> a state -> one of its stores, saved; the stores tab lists it. */
@RunWith(RobolectricTestRunner::class)
class ClickAndCollectStoresTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The rows of a list, as the texts of [id] in each. */
    private fun RecyclerView.names(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView?>(id)?.text?.toString() }

    @Test
    fun addsAStoreOfTheChosenState() {
        val controller = startMain()
        val main = controller.get()
        mx.com.zaltavan.shoppingapp.browse.signIn(main)
        main.redirectMyAccount()
        main.waitFor { (main.mTabStacker.currentTopFragment as? MyAccountFragmentV2)?.view }.findViewById<View>(R.id.rlAddress).performClick()
        main.waitFor { main.mTabStacker.currentTopFragment as? DeliveryAddressesFragment }
        main.findViewById<ViewPager>(R.id.viewpager_address).currentItem = 1
        main.waitFor { main.findViewById<View?>(R.id.btn_add_store)?.takeIf { it.isShown } }.performClick()

        main.waitFor { main.mTabStacker.currentTopFragment as? DeliveryFragment }
        val selector = main.findViewById<RecyclerView>(R.id.recycler_click_collect_selector)
        main.waitFor { selector.getChildAt(0) }.findViewById<TextInputLayout>(R.id.text_state_selector_click_collect).editText!!.performClick()
        val states = main.waitFor { (main.supportFragmentManager.findFragmentByTag("StateSelector") as? DialogFragment)?.dialog as? AlertDialog }
        assertEquals(listOf("Ciudad de México", "Jalisco"), (0 until states.listView.adapter.count).map { states.listView.adapter.getItem(it).toString() })
        states.listView.performItemClick(null, 1, 1)

        // Jalisco's store (not its warehouse) is offered; Ana picks it and saves.
        val offered = main.waitFor { selector.names(R.id.text_nickname_store_item).filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Galerías Guadalajara"), offered)
        (0 until selector.childCount).map { selector.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.text_nickname_store_item)?.text?.toString() == "Galerías Guadalajara" }
            .findViewById<View>(R.id.constraint_store_item).performClick()
        main.findViewById<View>(R.id.button_continue_delivery).performClick()

        // Back on my addresses, the click & collect tab lists the store.
        main.waitFor { main.mTabStacker.currentTopFragment as? DeliveryAddressesFragment }
        main.findViewById<ViewPager>(R.id.viewpager_address).currentItem = 1
        val stores = main.waitFor { main.findViewById<RecyclerView?>(R.id.recycler_stores)?.takeIf { "Galerías Guadalajara" in it.names(R.id.text_title_delivery_store) } }
        assertEquals(listOf("Galerías Guadalajara"), stores.names(R.id.text_title_delivery_store).filter { it.isNotEmpty() })
        controller.pause().stop().destroy()
    }
}
