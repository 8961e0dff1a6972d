package com.zaldenex.sdk.android

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product page's fit advice (ZaldeNex) for a signed-in shopper, with the service switched on: the manifest holds
 * no store key (the service's API key), so the widget loads nothing, and the order tracking that the purchase
 * confirmation sends stops at the same missing key.
 */
@RunWith(RobolectricTestRunner::class)
class SizeAdviceTest {

    @After
    fun tearDown() {
        serveFitAdvice(false)
        stopKoin()
    }

    @Test
    fun fitAdviceAndOrderTrackingStopWithoutTheStoreKey() {
        val controller = startMain()
        val main = controller.get()
        signIn(main)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 0 // back to "Inicio", as after signing in
        serveFitAdvice(true)
        LogicViewsManager().requestGoTo("1002", "pdp", "false", "home", "", "home", "", "")
        val advice = main.waitFor {
            (main.mTabStacker.currentTopFragment as? PdpFragment)?.view
                ?.findViewById<SizeRecommendationView>(R.id.srv_pdpFragment_sizeRecommendation)?.takeIf { it.isZaldeNexEnabled() }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the widget's load and the page's last answers
        assertNull(ZaldeNex.getStoreKey())
        assertEquals(0, advice.findViewById<TFProductWidget>(R.id.view_pdpFragment_zaldeNexWidget).childCount)
        assertFalse(advice.isZaldeNexLoaded())

        val order = Gson().fromJson("""{"itemDetails":{"succeededShippingGroups":[{"deliveryInfo":[{"items":[{"productId":"1002",
            "sku":"100201","quantity":1,"salePrice":799.0,"clothingColor":"Beige","clothingSize":"M","zaldeNex":true}]}]}]}}""",
            OrderSuccess::class.java)
        val stop = assertThrows(Throwable::class.java) { EventPurchaseModel.Builder().transactionId("o-1").trackOrderZaldeNex(order) }
        assertTrue(stop.toString(), generateSequence(stop) { it.cause }.any { "ZaldeNex.init wasn't called" in it.toString() })

        controller.pause().stop().destroy()
    }

    /** Remote Config's isEnabledZaldeNex, as Firebase would serve it (the stand-in holds the app's defaults, where it is empty). */
    private fun serveFitAdvice(served: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        synchronized(values) { values["isEnabledZaldeNex"] = if (served) "true" else "" }
    }
}
