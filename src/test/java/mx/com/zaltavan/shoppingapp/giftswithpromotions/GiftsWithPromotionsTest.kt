package mx.com.zaltavan.shoppingapp.giftswithpromotions

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.addToBag
import mx.com.zaltavan.shoppingapp.checkout.openBag
import mx.com.zaltavan.shoppingapp.checkout.startMain
import mx.com.zaltavan.shoppingapp.giftswithpromotions.fragment.GiftByAmountCheckoutDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Gifts with purchase in the bag: an item's gift banner opens the sheet with its promotion's gifts. */
@RunWith(RobolectricTestRunner::class)
class GiftsWithPromotionsTest {

    @After
    fun tearDown() {
        giftsPhase2(false)
        stopKoin()
    }

    /** Remote Config's giftsPhase2, the bag's gift banners. */
    private fun giftsPhase2(on: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        synchronized(values) { if (on) values["giftsPhase2"] = "true" else values.remove("giftsPhase2") }
    }

    /** The pan set (it has a gift with purchase) in the bag, gifts phase 2 [phase2]: its line's [banner] and, once tapped, the first row of the sheet it opens. */
    private fun giftSheetRow(phase2: Boolean, banner: Int): Pair<View, View> {
        val main = startMain()
        giftsPhase2(phase2)
        addToBag(main, "200201" to 1)
        val bag = openBag(main)
        val shown = main.waitFor { (0 until bag.childCount).map { bag.getChildAt(it).findViewById<View?>(banner) }
            .firstOrNull { it?.visibility == View.VISIBLE } }
        shown.performClick()
        // The bag shows it from its own fragment manager.
        fun FragmentManager.sheet(): GiftByAmountCheckoutDialogFragment? = findFragmentByTag("GiftByAmountDialogFragment") as? GiftByAmountCheckoutDialogFragment
            ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.sheet() }
        val sheet = main.waitFor { main.supportFragmentManager.sheet() }
        return shown to main.waitFor { sheet.dialog?.findViewById<RecyclerView>(R.id.gift_by_amount_recycler_view)?.getChildAt(0) }
    }

    @Test
    fun bagItemsGiftBannerListsThePromotionsGift() {
        val (_, row) = giftSheetRow(true, R.id.myBagBasicInfoGWPBannerPhase2)
        assertEquals("Regalo con compra", row.findViewById<TextView>(R.id.textview_gwpItem_Header).text.toString())
        assertEquals("Sartén antiadherente de regalo", row.findViewById<TextView>(R.id.textview_gbaItem_GiftDescription).text.toString())
    }

    @Test
    fun withGiftsPhase2OffTheLinesBannerSaysSoAndOpensTheGifts() {
        val (banner, row) = giftSheetRow(false, R.id.myBagBasicInfoGWPBanner)
        assertEquals("Regalo con tu compra", (banner as TextView).text.toString())
        assertEquals("Sartén antiadherente de regalo", row.findViewById<TextView>(R.id.textview_gbaItem_GiftDescription).text.toString())
    }
}
