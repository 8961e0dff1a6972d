package mx.com.zaltavan.shoppingapp.checkout

import android.os.Bundle
import android.view.View
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ConfirmPurchase3DSParams
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.AddDeliveryAddressParams
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import mx.com.zaltavan.shoppingapp.checkout.step4.view.ThankyouPageFragment
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Checkout of Ana's bag (signed in, one delivery address). The one-page checkout screen itself cannot open here: its presenter
 * sets up card enrolment, whose soft-token SDK stops at its hidden name table (as DigitalCardProvisioningTest shows), so the
 * order is confirmed with the presenter's own confirm call and the thank-you page it then opens shows the order.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val tmpDir = System.getProperty("java.io.tmpdir")

    @After
    fun tearDown() {
        // The soft-token set-up points java.io.tmpdir at the app's files dir first.
        System.setProperty("java.io.tmpdir", tmpDir)
        stopKoin()
    }

    @Test
    fun payButtonReachesTheOnePageCheckoutWhichStopsInTheSoftTokenSdk() {
        val main = signedInWithTrousers()
        main.findViewById<View>(R.id.btn_header_bag).performClick()
        main.waitFor { main.findViewById<View?>(R.id.btnPayBottom)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        assertStopsInSoftTokenSdk("mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment.onCreate") { main.waitFor<Unit> { null } }
        // The app's one loader (LoadingIndicator) is taken off this screen 750 ms after the bag's answer, and its removal meets
        // the stopped fragment again: let that happen here, not at the next test's first loader.
        idleStoppedScreen(Duration.ofSeconds(1))
    }

    @Test
    fun confirmationShowsThePlacedOrder() {
        val main = signedInWithTrousers()
        // What finishPurchase passes: the bag's order id.
        val orderId = (atg(main) { ShoppingBagManager.getInstance().getShoppingBagDetails(it) } as BagDetailsDto).orderID
        // The presenter's confirm() for a payment without card data, then finishPurchase's thank-you page.
        atg(main) { WebServicesManager.getInstance().requestOrderConfirmation(it, ConfirmPurchase3DSParams(false, "", "", "", false)) }
        main.goToOtherFragment(ThankyouPageFragment(), Bundle().apply {
            putBoolean("onlydigital", false); putBoolean("firstTime", true); putString("order_id", orderId) }, "ThankYouPageFragment", true)
        val page = main.waitFor { (main.mTabStacker.currentTopFragment as? ThankyouPageFragment)?.view }
        val shown = main.waitFor { page.texts().takeIf { t -> t.any { it.matches(Regex("ORD\\d+")) } } }
        assertTrue(shown.toString(), "Casa" in shown && shown.any { it.startsWith("Calle: Reforma 1,") })
        // 699 plus 99 shipping under 999
        assertTrue(shown.toString(), shown.any { it.endsWith("$798.00") })
        assertTrue(shown.toString(), shown.any { it.startsWith("Enviamos el detalle de tu compra a ana@correo.mx") })
        // A card order offers no cash/transfer payment slip; with every line placed, nothing to save for later.
        assertTrue(shown.toString(), "Descargar ficha de pago" !in shown && "Guardar para después" !in shown)
        // Reading order: the order's content (its shipping groups), then the page's buttons at the foot.
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        val content = page.findViewById<View>(R.id.lly_success_shipping_groups)
        for (id in intArrayOf(R.id.btn_back, R.id.btn_download_pdf, R.id.btn_purchase_history))
            assertTrue(page.findViewById<View>(id).let { it.isShown && top(it) >= top(content) + content.height })
        // Its link "Conoce cómo protegemos tus pagos" opens the security page in the app's web view.
        shadowOf(main).clearNextStartedActivities()
        tap(main, page.findViewById(R.id.text_safe_payments))
        val opened = main.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(ModalWebViewNavigationActivity::class.java.name, opened.component?.className)
        assertEquals("Seguridad", opened.getStringExtra("title"))
    }

    @Test
    fun aConfirmationThatCannotLoadLeadsHome() {
        val main = startMain()
        signIn(main)
        // No order placed in this session: the confirmation is not found, and the page shows its failed card.
        main.goToOtherFragment(ThankyouPageFragment(), Bundle().apply {
            putBoolean("onlydigital", false); putBoolean("firstTime", false); putString("order_id", "ORD0") }, "ThankYouPageFragment", true)
        val goHome = main.waitFor { (main.mTabStacker.currentTopFragment as? ThankyouPageFragment)?.view?.findViewById<View>(R.id.text_tp_go_back)?.takeIf { it.isShown } }
        tap(main, goHome)
        main.waitFor { main.mTabStacker.currentTopFragment as? HomeFragment }
    }

    /** Ana signs in (from the account tab's login screen), has a delivery address and trousers in the bag. */
    private fun signedInWithTrousers(): MainActivity {
        val main = startMain()
        signIn(main)
        atg(main) { WebServicesManager.getInstance().requestAddDeliveryAddress(it, AddDeliveryAddressParams().apply {
            setNickname("Casa"); setPostalCode("01000"); setStreetName("Reforma 1"); setDefault(true) }) }
        addToBag(main, "100301" to 1)
        return main
    }

    private fun atg(main: MainActivity, call: (AtgAdapterClientController.AtgAdapterClientListener) -> Unit): AtgAdapterDto {
        var result: AtgAdapterDto? = null
        call(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { result = data }
            override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) { result = data }
        })
        return main.waitFor { result }
    }
}
