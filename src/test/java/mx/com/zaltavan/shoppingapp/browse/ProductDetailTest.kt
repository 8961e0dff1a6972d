package mx.com.zaltavan.shoppingapp.browse

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.servicesInstall.ServicesInstallActivity
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.checkout.assertStopsInSoftTokenSdk
import mx.com.zaltavan.shoppingapp.checkout.idleStoppedScreen
import mx.com.zaltavan.shoppingapp.checkout.tap
import mx.com.zaltavan.shoppingapp.common.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Tapping a product in the list opens its page with the name, price and variants the backend holds for it. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {

    private val tmpDir = System.getProperty("java.io.tmpdir")

    @After
    fun tearDown() {
        // "Comprar ahora" sets the express flags, which a new app has not, and the soft-token set-up moves java.io.tmpdir.
        AppContext.getInstance().globalParams.keys.removeAll(listOf("expressCheckout", "expressCheckoutNavigation"))
        System.setProperty("java.io.tmpdir", tmpDir)
        stopKoin()
    }

    @Test
    fun tappedProductShowsItsNameAndPriceAndVariants() {
        val main = startMainAndSearch("camisa")
        val plp = main.waitFor { (main.mTabStacker.currentTopFragment as? PlpFragment)?.takeIf { "Camisa de lino" in it.view?.texts().orEmpty() } }
        plp.requireView().tap("Camisa de lino")
        val pdp = main.waitFor { main.mTabStacker.currentTopFragment as? PdpFragment }
        val shown = main.waitFor { pdp.view?.texts()?.takeIf { t -> "Camisa de lino" in t && t.any { "Beige" in it } } }
        assertTrue(shown.toString(), shown.any { it.contains("799") })
        assertTrue(shown.toString(), "Talla: M" in shown)
        // The first start's location question, over the page, says what it asks.
        val prompt = main.waitFor { (main.supportFragmentManager.findFragmentByTag("DynatracePermissionView") as? DialogFragment)?.dialog?.window?.decorView }
        assertTrue(prompt.texts().toString(), prompt.texts().containsAll(listOf("¿Nos permites usar tu ubicación?", "Permitir", "Ahora no")))
    }

    /** On a screen 480dp wide and more the variant picker takes only its own height: the buttons below it keep theirs, and a finger's tap on "Agregar a mi bolsa" fills the bag. */
    @Test
    @Config(qualifiers = "w480dp-h900dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onAWiderScreenAddToBagTakesAFingersTap() {
        val main = startMainAndSearch("oxford")
        val pdp = main.waitFor { main.mTabStacker.currentTopFragment as? PdpFragment }
        // The blue shirt comes in M only: its size box, tapped, names it.
        tap(main, main.waitFor { pdp.view?.findViewById<RecyclerView>(R.id.option_variant_recycler_size)?.let { sizes ->
            (0 until sizes.childCount).map { sizes.getChildAt(it).findViewById<TextView>(R.id.tv_gip_box_tag_title) }.firstOrNull { it.text.toString() == "M" } } })
        main.waitFor { pdp.view?.texts()?.takeIf { "Talla: M" in it } }
        // A window taller than the page, whose scroll then fills it: the picker keeps its own height, the button its own.
        val add = pdp.requireView().findViewById<View>(R.id.btnAddMyBag)
        main.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1440, 4000)
        }
        assertTrue(add.isShown && add.height >= 48)
        tap(main, add)
        main.waitFor { main.frSearchBar.requireView().findViewById<TextView>(R.id.badge).text.toString().takeIf { it == "1" } }
    }

    /** The quantity field emptied, a finger's tap on "+" counts on from one: the field shows 2. */
    @Test
    fun plusAfterTheQuantityIsClearedShowsTwo() {
        val main = startMainAndSearch("oxford")
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Camisa Oxford" in it.view?.texts().orEmpty() } }
        val quantity = main.waitFor { pdp.view?.findViewById<TextView>(R.id.txtQuantity)?.takeIf { it.isShown && it.text.toString() == "1" } }
        quantity.text = ""
        val plus = pdp.requireView().findViewById<View>(R.id.btn_quantity_plus)
        plus.requestRectangleOnScreen(Rect(0, 0, plus.width, plus.height), true)
        main.waitFor { true }
        tap(main, plus)
        main.waitFor { quantity.text.toString().takeIf { it == "2" } }
    }

    /** Signed in, a finger on the pan's "Comprar ahora": the pan joins the bag and the express checkout opens, which stops in the soft-token SDK here (as CheckoutTest's). */
    @Test
    fun buyNowPutsTheProductInTheBagAndOpensTheExpressCheckout() {
        val main = mx.com.zaltavan.shoppingapp.checkout.startMain()
        signIn(main)
        main.frSearchBar.edtHeaderSerchBar.setText("antiadherente")
        main.frSearchBar.search()
        val buy = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.view?.findViewById<View>(R.id.btnPayNow)?.takeIf { it.isShown && it.width > 0 } }
        buy.requestRectangleOnScreen(Rect(0, 0, buy.width, buy.height), true)
        main.waitFor { true }
        tap(main, buy)
        assertStopsInSoftTokenSdk("mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment.onCreate") { main.waitFor<Unit> { null } }
        idleStoppedScreen(Duration.ofSeconds(1))   // the loader's removal meets the stopped screen here
        // The session's bag, asked past the app (whose stopped screen fails its main thread's next work), holds the pan; signing out ends it.
        val atg = System.getProperty("atg.url")!!
        java.net.URL(atg + "shoppingBagItemsCount").readText().let { assertTrue(it, "\"productsAdded\":1" in it) }
        java.net.URL(atg + "account/logout").readText()
    }

    /** An appliance's page offers its installation services: a finger's tap on the link opens them, a tab a policy. */
    @Test
    fun installServicesLinkShowsThePolicies() {
        val main = startMainAndSearch("batidora")
        val pdp = main.waitFor { (main.mTabStacker.currentTopFragment as? PdpFragment)?.takeIf { "Batidora de mano" in it.view?.texts().orEmpty() } }
        val link = main.waitFor { pdp.view?.findViewById<TextView>(R.id.txt_services_install_go_services)?.takeIf { it.isShown } }
        link.requestRectangleOnScreen(Rect(0, 0, link.width, link.height), true)
        main.waitFor { true }
        while (shadowOf(main).nextStartedActivity != null) Unit   // earlier starts
        tap(main, link)
        main.waitFor { true }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ServicesInstallActivity::class.java.name, started.component?.className)
        val services = Robolectric.buildActivity(ServicesInstallActivity::class.java, started).setup().get()
        val shown = services.waitFor { services.window.decorView.texts().takeIf { "Te la llevamos a tu domicilio el día que elijas." in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Entrega", "Demostración", "Garantía")))
        tap(services, services.findViewById<TabLayout>(R.id.tablayout_services_install).getTabAt(2)!!.view)
        services.waitFor { services.window.decorView.texts().takeIf { "Amplía un año la garantía de tu batidora." in it } }
        tap(services, services.findViewById(R.id.image_close_modal_services_install))
        services.waitFor { services.isFinishing.takeIf { it } }
    }
}
