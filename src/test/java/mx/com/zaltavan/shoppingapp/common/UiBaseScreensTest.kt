package mx.com.zaltavan.shoppingapp.common

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.browse.forgetComposeKoinScope
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.returnFromLogin
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.checkout.tapInWindow
import mx.com.zaltavan.shoppingapp.common.fintech.ModalWebFintechActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.webviewnative.WebViewNative
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.ScanBarcodeFragment
import mx.com.zaltavan.shoppingapp.invoice.invoiceHome.GenerateInvoiceFragment
import mx.com.zaltavan.shoppingapp.invoice.invoiceHome.InvoiceHomeFragment
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity
import mx.com.zaltavan.shoppingapp.myshoppings.resetRemoteConfig
import mx.com.zaltavan.shoppingapp.myshoppings.setRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared screens open as the app opens them and show what they are given (the web view has PushWebLinkTest). */
@RunWith(RobolectricTestRunner::class)
class UiBaseScreensTest {

    @After
    fun tearDown() {
        resetRemoteConfig()
        HomeFragment.onboarding = false
        stopKoin()
    }

    private fun startMain(extras: Intent = Intent()): MainActivity {
        stubs.backend.LocalBackend.start()
        java.net.CookieHandler.setDefault(java.net.CookieManager())
        AppContext.getInstance().setLoggedIn(false)
        forgetComposeKoinScope()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, extras).setup().get()
    }

    @Test
    fun storePageLinkOpensTheStaticPageWithTheBackendsContent() {
        val backend = stubs.backend.LocalBackend.start()
        // A tapped push whose web route is a store information page.
        val main = startMain(Intent().putExtra("goTo", backend.url() + "tienda/paginas/envio-gratis").putExtra("type", "web")
            .putExtra("tittle", "Envío gratis").putExtra("desc", "Conoce las condiciones"))
        val page = main.waitFor { main.mTabStacker.currentTopFragment as? WebViewNative }
        val html = main.waitFor { shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data }
        assertTrue(html, "<h1>Envío gratis</h1><p>En compras desde \$999.00 a todo México.</p>" in html)
    }

    @Test
    fun scannedLabelOpensItsProduct() {
        val main = startMain()
        main.waitFor { main.frSearchBar.view }.findViewById<View>(R.id.btn_scan_item).performClick()
        val scanner = main.waitFor { main.mTabStacker.currentTopFragment as? ScanBarcodeFragment }
        // What the camera hands over when it reads a label (the scanner view stand-in reads nothing).
        scanner.handleResult(Result("100201", null, null, BarcodeFormat.CODE_128))
        val pdp = main.waitFor { main.mTabStacker.currentTopFragment as? PdpFragment }
        main.waitFor { pdp.view?.texts()?.takeIf { "Camisa de lino" in it } }
    }

    @Test
    fun fintechPortalOpensItsPageAndAnswersThePage() {
        stubs.backend.LocalBackend.start()
        val intent = Intent(AppContext.getInstance().context, ModalWebFintechActivity::class.java).putExtra("accountFintech", false)
        val portal = Robolectric.buildActivity(ModalWebFintechActivity::class.java, intent).setup().get()
        assertEquals(portal.getString(R.string.title_portal_actinver), portal.findViewById<TextView>(R.id.txtTitleWeb).text.toString())
        val web = portal.findViewById<WebView>(R.id.webViewModalFintech)
        assertEquals(FirebaseManager.getInstance().urlCreateAccountActinver, shadowOf(web).lastLoadedUrl)
        // The page copies an account number through its JavaScript bridge.
        (shadowOf(web).getJavascriptInterface("AndroidInterface") as ModalWebFintechActivity.WebAppInterface).fnCopyToClipBoard("012180001234567897")
        val clip = (portal.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("012180001234567897", clip.getItemAt(0).text.toString())
        // The page's location settings check has gone to Play services' handler thread: let it answer in this test. Play
        // services reads the app's meta-data once per process; a whole run once kept no version after this test (likely read
        // between tests, with no app installed), and a later Play services call (the registry guests' Google sign-out) failed.
        shadowOf(Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>().first { it.name == "GoogleApiHandler" }.looper).idle()
    }

    @Test
    fun loginOnTheLastOnboardingPageGoesOnWhenTheLoginReturns() {
        val main = startMain()
        // The console's onboarding, two first-time pages; the first start declines the location question before it.
        setRemoteConfig("onboarding", """{"versionAndroid":"5.12.1","onboardingFirstTime":[{"title":"Bienvenida","description":"Tu tienda en tu bolsillo"},{"title":"Tu cuenta","description":"Inicia sesión y compra más rápido"}],"onboardingNewVersion":[]}""")
        val dialogOf = { tag: String -> main.waitFor { (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog } }
        tapInWindow(dialogOf("DynatracePermissionView").findViewById(R.id.btn_deny_permission))
        val onboarding = dialogOf("OnBoardingView")
        tapInWindow(onboarding.findViewById(R.id.next_action))
        tapInWindow(main.waitFor { onboarding.findViewById<View>(R.id.login_action).takeIf { it.isShown } })
        // The login screen signs the customer in (the stand-in tenant's Ana) and goes back to the main screen.
        val request = main.waitFor { shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == LoginActivity::class.java.name } }
        returnFromLogin(main, request) { login ->
            // The onboarding's end runs: the notification permission is asked (of the app's current screen as the login returns).
            main.waitFor { true.takeIf { main.supportFragmentManager.findFragmentByTag("OnBoardingView") == null } }
            assertEquals(733, shadowOf(login).lastRequestedPermission?.requestCode)
        }
    }

    @Test
    fun invoiceHomeShowsItsOptionsAndOpensGenerateInvoice() {
        val main = startMain()
        ScreenManager.getInstance().goToInvoiceFragment(null)
        val home = main.waitFor { main.mTabStacker.currentTopFragment as? InvoiceHomeFragment }
        val generate = main.getString(com.zaltavan.uicompose.R.string.invoice_home_title)
        val nodes = main.waitFor { home.view?.composeNodes()?.takeIf { n -> n.any { generate in it.texts() } } }
        assertTrue(nodes.any { main.getString(com.zaltavan.uicompose.R.string.invoice_home_consultar) in it.texts() })
        nodes.first { SemanticsActions.OnClick in it.config && it.all().any { n -> generate in n.texts() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val form = main.waitFor { main.mTabStacker.currentTopFragment as? GenerateInvoiceFragment }
        val title = main.getString(com.zaltavan.uicompose.R.string.generate_invoice_title)
        main.waitFor { form.view?.composeNodes()?.takeIf { n -> n.any { title in it.texts() } } }
    }
}

internal fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

internal fun SemanticsNode.texts(): List<String> = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }

/** The semantics nodes of the Compose content inside this view. */
internal fun View.composeNodes(): List<SemanticsNode> = when (this) {
    is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode.all()
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeNodes() }
    else -> emptyList()
}
