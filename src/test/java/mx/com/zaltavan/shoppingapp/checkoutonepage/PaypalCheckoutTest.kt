package mx.com.zaltavan.shoppingapp.checkoutonepage

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PaypalTokenData
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ProcessPaypalGetTokenParams
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.addToBag
import mx.com.zaltavan.shoppingapp.checkout.thirdpayments.view.PaypalWebActivity
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.atg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * PayPal: with PayPal chosen, the one-page checkout's presenter (stopped in the soft-token SDK, see CheckoutTest) puts
 * paymentMethod "paypal" in the global params, asks for a PayPal token and opens PaypalWebActivity with the extras
 * gotoExpressPaypal builds from it; done the same way here. PayPal returns to the success
 * page with its token and payer: the backend takes them (checkout/paypal/process) and the screen hands "paypal" back, not cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class PaypalCheckoutTest {

    private var mainController: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        AppContext.getInstance().globalParams.remove("paymentMethod")
        mainController?.pause()?.stop()?.destroy()
        stopKoin()
    }

    @Test
    fun approvingOnPaypalPaysTheOrderWithPaypal() {
        val main = startMain().also { mainController = it }.get()
        signIn(main)
        addToBag(main, "100301" to 1)
        AppContext.getInstance().globalParams["paymentMethod"] = "paypal"
        val token = atg { WebServicesManager.getInstance().requestTokenPaypal(it, ProcessPaypalGetTokenParams("false")) } as PaypalTokenData
        val controller = Robolectric.buildActivity(PaypalWebActivity::class.java, Intent(main, PaypalWebActivity::class.java)
            .putExtra("expressCheckoutURL", token.landingUrl).putExtra("token", token.token)
            .putExtra("succesCallbackURL", token.successUrl).putExtra("errorCallbackURL", token.errorUrl)).setup()
        val page = controller.get()
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("https://paypal.local/checkoutnow?locale=es_MX&token=${token.token}&useraction=commit", shadowOf(web).lastLoadedUrl)

        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "${token.successUrl}?token=${token.token}&PayerID=PAYER1")
        main.waitFor { true.takeIf { page.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("paypal", shadowOf(page).resultIntent.getStringExtra("paymentMethod"))
        assertFalse(shadowOf(page).resultIntent.getBooleanExtra("paypalCancel", true))
        controller.pause().stop().destroy()
    }
}
