package mx.com.zaltavan.shoppingapp.myshoppings

import android.view.View
import android.webkit.WebView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.saveAuth0Credentials
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepShowInfo.StepShowInfoBeforeFragment
import mx.com.zaltavan.shoppingapp.myshoppings.tracking.TrackingShoppingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A service request from a line's tracking: the mixer offers a home demonstration; asking for it opens the request's first step with its policy. */
@RunWith(RobolectricTestRunner::class)
class ServiceRequestTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aDemonstrationRequestStartsWithItsPolicy() {
        val controller = startMain()
        val main = controller.get()
        val orderId = placeOrder(signIn("tok-marta"), "200301")   // a hand mixer
        saveAuth0Credentials("tok-marta", "p102")

        ScreenManager.getInstance().showFragmentAnimation(TrackingShoppingFragment.newInstance("$orderId-1"), "TrackingShoppingFragment")
        val demo = main.waitFor { (main.mTabStacker.currentTopFragment as? TrackingShoppingFragment)?.view
            ?.findViewById<View>(R.id.buttonConnection)?.takeIf { it.visibility == View.VISIBLE } }
        demo.performClick()   // validated for the line, then started
        val policy = main.waitFor { (main.mTabStacker.currentTopFragment as? StepShowInfoBeforeFragment)?.view
            ?.findViewById<WebView>(R.id.txt_description)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        assertTrue(policy, policy.contains("Un técnico te muestra en tu domicilio cómo usar tu batidora."))
        controller.pause().stop().destroy()
    }
}
