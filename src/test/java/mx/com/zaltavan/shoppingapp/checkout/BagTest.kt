package mx.com.zaltavan.shoppingapp.checkout

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import mx.com.zaltavan.shoppingapp.checkout.step0.view.DeleteProductDialog
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The bag (the header's bag icon): what was added is listed with its total; quantities change and items go. */
@RunWith(RobolectricTestRunner::class)
class BagTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun bagListsWhatWasAddedWithItsTotal() {
        val main = startMain()
        addToBag(main, "100201" to 2, "200101" to 1)
        val bag = openBag(main)
        assertEquals(listOf("Camisa de lino" to "2", "Sartén antiadherente" to "1"), main.waitFor { bagLines(bag) })
        // 2 x 799 + 450, shipping free from 999
        assertEquals("$2,048.00", main.findViewById<TextView>(R.id.text_shoppingbag_amount).text.toString())
        // A line's delivery date under its title (a guest's: 3 business days from the warehouse), e.g. "Miércoles 23 de diciembre"
        val date = main.waitFor { bag.getChildAt(0).findViewById<TextView>(R.id.txtEddOld).text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(date, Regex("\\p{L}+ \\d+ de \\p{L}+").matches(date))
    }

    @Test
    fun changingAQuantityAndRemovingAnItemUpdateTheBag() {
        val main = startMain()
        addToBag(main, "100201" to 2, "200101" to 1)
        val bag = openBag(main)
        main.waitFor { bagLines(bag) }
        // One shirt less, then the pan out (at one piece its row offers delete in place of minus).
        bag.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_quantity_less).performClick()
        // The quantity is sent after the selector's delay; the total changes once the backend has it (799 + 450).
        main.waitFor { bagLines(bag)?.takeIf { it[0].second == "1" && bag.findViewHolderForAdapterPosition(1) != null &&
            main.findViewById<TextView>(R.id.text_shoppingbag_amount).text.toString() == "$1,249.00" } }
        bag.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_quantity_delete).performClick()
        val confirm = main.waitFor { (main.supportFragmentManager.findFragmentByTag("DeleteProductDialog") as? DeleteProductDialog)?.view }
        confirm.findViewById<View>(R.id.button_delete_product).performClick()

        assertEquals(listOf("Camisa de lino" to "1"), main.waitFor { bagLines(bag)?.takeIf { it.size == 1 } })
        // 799 plus 99 shipping under 999
        assertEquals("$898.00", main.waitFor { main.findViewById<TextView>(R.id.text_shoppingbag_amount).text.toString().takeIf { it == "$898.00" } })
    }

    @Test
    fun backEndsTheBagsSelectionMode() {
        val main = startMain()
        addToBag(main, "100201" to 1)
        val bag = openBag(main)
        main.waitFor { bagLines(bag) }
        // A long press on a line starts selecting; Back ends the selection and leaves the bag open.
        bag.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemCardView).performLongClick()
        main.waitFor { bag.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.selector_check)?.takeIf { it.isShown } }
        main.onBackPressed()
        main.waitFor { bag.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.selector_check)?.takeIf { !it.isShown } }
        assertTrue(main.mTabStacker.currentTopFragment is SummaryProductsFragment)
        assertTrue(bag.isShown)
    }

    @Test
    fun aSignedInCustomerTapsDeleteOnTheLineAddedFromTheProductPage() {
        val main = startMain()
        signIn(main)
        main.frSearchBar.edtHeaderSerchBar.setText("lino")
        main.frSearchBar.edtHeaderSerchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Camisa de lino" in it.view?.texts().orEmpty() } }
        pdp.requireView().findViewById<View>(R.id.btnAddMyBag).performClick()
        main.waitFor { main.frSearchBar.requireView().findViewById<TextView>(R.id.badge).text.toString().takeIf { it == "1" } }
        val bag = openBag(main)
        assertEquals(listOf("Camisa de lino" to "1"), main.waitFor { bagLines(bag) })

        tap(main, bag.getChildAt(0).findViewById(R.id.btn_quantity_delete))
        val confirm = main.waitFor { (main.supportFragmentManager.findFragmentByTag("DeleteProductDialog") as? DeleteProductDialog)?.view }
        confirm.findViewById<View>(R.id.button_delete_product).performClick()
        main.waitFor { true.takeIf { !bag.isShown } }
    }

}

/** Taps the header's bag icon; the bag's product list once it shows. */
internal fun openBag(main: MainActivity): RecyclerView {
    main.findViewById<View>(R.id.btn_header_bag).performClick()
    return main.waitFor { main.findViewById<RecyclerView?>(R.id.items_products)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
}

/** A finger's tap on [view]: down and up at its centre, through the window (of the main screen or another activity); the click follows as the looper runs. */
internal fun tap(main: android.app.Activity, view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val t = SystemClock.uptimeMillis()
    main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/**
 * A finger's tap on [view] where it stands in its own window (a dialog's or a bottom sheet's, which MainActivity's window
 * doesn't route to): down/up at its centre on that window's root, as [tap] does on the main one. A root not laid out yet
 * (no size) is laid out at 1080x1920 first; one that has a size keeps it.
 */
internal fun tapInWindow(view: View) {
    val root = view.rootView
    if (root.width == 0) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val t = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** Runs [block], which must stop in the soft-token SDK (ApplicationContextHolder.setContext, its hidden name table empty here), each of [frames] on the way. */
internal fun assertStopsInSoftTokenSdk(vararg frames: String, block: () -> Unit) {
    val error = assertThrows(Throwable::class.java) { block() }
    val trace = generateSequence(error) { it.cause }.flatMap { it.stackTrace.asSequence() }.map { "${it.className}.${it.methodName}" }.toList()
    for (frame in listOf(*frames, "com.welrotec.idp.mobile.core.ApplicationContextHolder.setContext")) assertTrue(error.toString(), frame in trace)
}

/** Runs the main looper for [step] twice, letting each failure pass: the queued frames of a screen stopped in the soft-token SDK. */
internal fun idleStoppedScreen(step: Duration) = repeat(2) { runCatching { shadowOf(Looper.getMainLooper()).idleFor(step) } }

/** Name and quantity of each product row the bag shows, or null while it shows none. */
internal fun bagLines(list: RecyclerView): List<Pair<String, String>>? =
    (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { row ->
        val name = row.findViewById<TextView?>(R.id.childSkuDisplayName)?.text?.toString()
        if (name.isNullOrEmpty()) null else name to row.findViewById<View>(R.id.itemQuantity).texts()[0]
    }.takeIf { it.isNotEmpty() }

/** The main screen on the local backend, for a guest (an earlier test's stored sign-in would sign the app in again on start). */
internal fun startMain(): MainActivity {
    val main = mx.com.zaltavan.shoppingapp.browse.startMain().get()
    // The app's client and the backend outlive a test: signing out ends the session, so each test starts with an empty bag.
    var done: AtgAdapterDto? = null
    WebServicesManager.getInstance().requestLogoutService(object : AtgAdapterClientController.AtgAdapterClientListener {
        override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { done = data }
        override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { done = data }
    })
    main.waitFor { done }
    return main
}

/** Puts skus in the bag through the app's bag manager (the product page's collection add). */
internal fun addToBag(main: MainActivity, vararg lines: Pair<String, Int>) {
    var done: AtgAdapterDto? = null
    ShoppingBagManager.getInstance().addCollectionToBag(object : AtgAdapterClientController.AtgAdapterClientListener {
        override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { done = data }
        override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { done = data }
    }, AddCollectionItemsParams().apply {
        collectionProducts = lines.map { (sku, q) -> CollectionProduct().apply { setCatalogRefIds(sku); setQuantity(q) } }
    })
    main.waitFor { done }
}
