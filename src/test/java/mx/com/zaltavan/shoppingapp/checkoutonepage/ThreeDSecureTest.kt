package mx.com.zaltavan.shoppingapp.checkoutonepage

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.ThreeDSParams
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.addToBag
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import mx.com.zaltavan.shoppingapp.checkout.thirdpayments.view.ThreeDSWebActivity
import mx.com.zaltavan.shoppingapp.myaccount.atg
import mx.com.zaltavan.shoppingapp.myaccount.saveHomeAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * 3-D Secure: when the commit answers redirectTo3Dsecure, the one-page checkout's presenter (stopped in the soft-token SDK, see
 * CheckoutTest) opens ThreeDSWebActivity with the answer's ThreeDSParams under "3DSParams"; opened here the same way, with params
 * as such an answer carries them (the local commit never asks for 3-D Secure). The bank sends the customer back to UrlOK: the
 * activity confirms the order through the 3-D Secure order service.
 */
@RunWith(RobolectricTestRunner::class)
class ThreeDSecureTest {

    private var mainController: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        mainController?.pause()?.stop()?.destroy()
        stopKoin()
    }

    @Test
    fun theBanksReturnConfirmsTheOrder() {
        val main = startMain().also { mainController = it }.get()
        signIn(main)
        saveHomeAddress()
        addToBag(main, "100102" to 1)
        val params = ThreeDSParams().apply {
            setDs3DSecureUrl("https://banco.example/3ds"); setDs3DsMethod("GET"); setDs_Merchant_Order("o1")
            setDs_Merchant_UrlOK("https://tienda.example/3ds/ok"); setDs_Merchant_UrlKO("https://tienda.example/3ds/ko") }
        val controller = Robolectric.buildActivity(ThreeDSWebActivity::class.java,
            Intent(main, ThreeDSWebActivity::class.java).putExtra("3DSParams", params)).setup()
        val page = controller.get()
        val web = page.findViewById<WebView>(R.id.webview_threeDS)
        assertEquals("https://banco.example/3ds", shadowOf(web).lastLoadedUrl)

        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://tienda.example/3ds/ok?Ds_Response=0000")
        main.waitFor { true.takeIf { page.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(1, shadowOf(page).resultIntent.getIntExtra("successResponse", 0))
        // The order was placed: the bag is empty.
        val bag = atg { ShoppingBagManager.getInstance().getShoppingBagDetails(it) } as BagDetailsDto
        assertTrue(bag.shoppingBagItems.isNullOrEmpty())
        controller.pause().stop().destroy()
    }
}
