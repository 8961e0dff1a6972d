package com.zaldenex.sdk.android

import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaldenex.sdk.android.ui.TFProductWidget
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product page's fit advice (ZaldeNex) for a signed-in shopper, on by default: the SDK takes the manifest's store
 * key and a user token from the service at zaldenex.url (the local backend), and the shirt's widget loads the service's
 * page for that product with the token.
 */
@RunWith(RobolectricTestRunner::class)
class SizeAdviceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun shirtPageLoadsTheFitWidget() {
        val controller = startMain()
        val main = controller.get()
        signIn(main)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = 0 // back to "Inicio", as after signing in
        LogicViewsManager().requestGoTo("1002", "pdp", "false", "home", "", "home", "", "")
        val page = main.waitFor {
            ((main.mTabStacker.currentTopFragment as? PdpFragment)?.view?.findViewById<TFProductWidget>(R.id.view_pdpFragment_zaldeNexWidget)
                ?.getChildAt(0) as? WebView)?.let { shadowOf(it).lastLoadedUrl }
        }
        val url = page.substringBefore('#')
        val params = page.substringAfter('#').split('&')
        assertTrue(page, url == System.getProperty("zaldenex.url") + "/tfp-widgets/zaltavan/index.html")
        assertTrue(page, "styleId=1002" in params && "userId=p100" in params && "token=${ZaldeNex.getToken()}" in params)
        controller.pause().stop().destroy()
    }
}
