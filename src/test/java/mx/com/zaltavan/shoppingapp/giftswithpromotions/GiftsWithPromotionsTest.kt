package mx.com.zaltavan.shoppingapp.giftswithpromotions

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.giftswithpromotions.fragment.GiftByAmountCheckoutDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Gifts with purchase: the sheet the bag opens for an item lists the gifts of its promotion. */
@RunWith(RobolectricTestRunner::class)
class GiftsWithPromotionsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun bagItemsSheetListsThePromotionsGift() {
        stubs.backend.LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // What the bag does for an item's gift tag (ShoppingBagController.getProductGiftList): ask, then open the sheet.
        var reply: GiftProductListDto? = null
        WebServicesManager.getInstance().requestProductGiftList(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { reply = data as GiftProductListDto }
            override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) {}
        }, "200201", "", "", false)
        val sheet = GiftByAmountCheckoutDialogFragment(await { reply })
        if (sheet.isReady() && !sheet.isAdded) sheet.show(main.supportFragmentManager, "GiftByAmountDialogFragment")

        val row = await { sheet.dialog?.findViewById<RecyclerView>(R.id.gift_by_amount_recycler_view)?.getChildAt(0) }
        assertEquals("Regalo con compra", row.findViewById<TextView>(R.id.textview_gwpItem_Header).text.toString())
        assertEquals("Sartén antiadherente de regalo", row.findViewById<TextView>(R.id.textview_gbaItem_GiftDescription).text.toString())
    }
}
