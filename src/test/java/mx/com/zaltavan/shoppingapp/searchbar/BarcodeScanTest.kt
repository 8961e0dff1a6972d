package mx.com.zaltavan.shoppingapp.searchbar

import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.ScanBarcodeFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search bar's scanner: a label the store knows (a variant's sku) opens that product's page. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aKnownCodeOpensItsProductPage() {
        stubs.backend.LocalBackend.start()
        java.net.CookieHandler.setDefault(java.net.CookieManager())
        AppContext.getInstance().setLoggedIn(false)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.waitFor { main.frSearchBar.view }.findViewById<View>(R.id.btn_scan_item).performClick()
        val scanner = main.waitFor { main.mTabStacker.currentTopFragment as? ScanBarcodeFragment }
        // What the camera hands over when it reads the label (the scanner view stand-in reads nothing).
        scanner.handleResult(Result("100301", null, null, BarcodeFormat.CODE_128))
        val pdp = main.waitFor { main.mTabStacker.currentTopFragment as? PdpFragment }
        val shown = main.waitFor { pdp.view?.texts()?.takeIf { "Pantalón chino" in it } }
        assertTrue(shown.toString(), shown.any { it.contains("699") })
    }
}
