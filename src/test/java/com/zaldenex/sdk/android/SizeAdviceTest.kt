package com.zaldenex.sdk.android

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.zaldenex.sdk.android.ui.TFProductWidget
import java.time.Duration
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderSuccess
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation.SizeRecommendationView
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.EventPurchaseModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product page's fit advice (ZaldeNex) for a signed-in shopper, with the service on (Remote Config's default): the
 * SDK takes its store key from the manifest, the widget shows on a shirt's page, and the order tracking that the purchase
 * confirmation sends goes out with the same key. (The widget's page comes from the vendor's service over HTTPS, which
 * the local backend does not stand in for.)
 */
@RunWith(RobolectricTestRunner::class)
class SizeAdviceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun shirtPageShowsTheFitWidgetWithTheManifestsStoreKey() {
        val controller = startMain()
        val main = controller.get()
        signIn(main)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 0 // back to "Inicio", as after signing in
        LogicViewsManager().requestGoTo("1002", "pdp", "false", "home", "", "home", "", "")
        val advice = main.waitFor {
            (main.mTabStacker.currentTopFragment as? PdpFragment)?.view
                ?.findViewById<SizeRecommendationView>(R.id.srv_pdpFragment_sizeRecommendation)?.takeIf { it.isZaldeNexEnabled() }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the widget's load and the page's last answers
        assertEquals("zaltavan-local", ZaldeNex.getStoreKey())
        val widget = advice.findViewById<TFProductWidget>(R.id.view_pdpFragment_zaldeNexWidget)
        assertTrue(widget.isShown && main.mTabStacker.currentTopFragment is PdpFragment)

        val order = Gson().fromJson("""{"itemDetails":{"succeededShippingGroups":[{"deliveryInfo":[{"items":[{"productId":"1002",
            "sku":"100201","quantity":1,"salePrice":799.0,"clothingColor":"Beige","clothingSize":"M","zaldeNex":true}]}]}]}}""",
            OrderSuccess::class.java)
        EventPurchaseModel.Builder().transactionId("o-1").trackOrderZaldeNex(order)   // no longer stops at a missing key
        controller.pause().stop().destroy()
    }
}
