/*
 * Fragment that shows a URL from its arguments in a WebView, with a custom header and a bottom
 * navigation flag. onCreate reads url, title and navigationBar, and onCreateView inflates the
 * binding. onViewCreated sets the header, configures and loads the web view, then runs the setupUI
 * and setupVM hooks. Subclasses supply the WebViewClient, and isTrustUrl matches a URL's host
 * against a list built from remote configuration values and fixed hosts.
 */
package mx.com.zaltavan.shoppingapp.common.base

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.Locale
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentModalWebViewBinding

abstract class WebViewFragmentBase : BaseFragment(), TabStacker.TabStackInterface {
    private var _binding: FragmentModalWebViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: FragmentModalWebViewBinding get() = _binding!!

    var url: String? = null
    private var title: String? = null
    private var hideNavigationBar = true
    /**
     * Entries may be full URLs or bare hosts, and isTrustUrl reduces each one to its host. The
     * remote configuration values are read once, when the companion object is first initialized.
     */
    private val safeSites: List<String> = arrayListOf(
        URL_OPENPAY,
        URL_TERMS_WALLET,
        URL_PRIVACY,
        URL_TERMS_CANCEL,
        URL_HELP,
        "store.example",
        "portalmx.infonavit.org.mx"
    )

    fun setTitle(title: String?) {
        this.title = title
    }

    fun isTrustUrl(url: String): Boolean {
        if (safeSites.isEmpty()) {
            return false
        }

        val host = Uri.parse(url).host?.lowercase(Locale.ROOT) ?: return false
        for (site in safeSites) {
            if (site.isEmpty()) continue
            val siteHost = (Uri.parse(site).host ?: site).lowercase(Locale.ROOT)
            if (host == siteHost || host.endsWith(".$siteHost")) {
                return true
            }
        }
        return false
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (arguments != null) {
            url = arguments?.getString("url", "")
            title = arguments?.getString("title", "")
            hideNavigationBar = arguments?.getBoolean("navigationBar", true)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        _binding = FragmentModalWebViewBinding.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * Passes formattedTitle to the custom header only when an interaction listener is attached;
     * the bottom navigation call always runs with the navigationBar argument.
     */
    fun initHeader() {
        interactionListener?.initCustomHeader(
            true,
            false,
            false,
            false,
            false, formattedTitle, false
        )

        showBottomNavigation(hideNavigationBar)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initHeader()
        initWebView()
        setupUI()
        setupVM()
    }

    fun initWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.isHorizontalScrollBarEnabled = false
        // Throws if url was never set, as when the fragment was created without arguments.
        binding.webView.loadUrl(url!!)
        binding.webView.webViewClient = webClient
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                // The progress dialog is removed only once loading reports 100 percent.
                if (progress == 100) {
                    ScreenManager.getInstance().deleteProgressDialog()
                }
            }
        }
    }

    /**
     * Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected open fun setupUI() {}
    protected open fun setupVM() {}

    protected abstract val webClient: WebViewClient

    /**
     * The tab stack callbacks do nothing, and no view is kept for saved instances.
     */
    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason?) {}

    override fun onTabFragmentDismissed(dismissedReason: TabStacker.DismissReason?) {}

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return null
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}

    /**
     * Known keys map to fixed display names. Other titles get an upper-cased first letter, and
     * hyphens and underscores become spaces, so mis-compras_app becomes Mis compras app. A null
     * title gives an empty string.
     */
    val formattedTitle: String
        get() {
            var title = title ?: return ""

            title = when (title) {
                "appleNegocios" -> "Apple Negocios"
                "microsoftM365" -> "Microsoft 365"
                "microsoftXbox" -> "Microsoft Xbox"
                "microsoftSurface" -> "Microsoft Surface"
                "appleServicios" -> "Apple Servicios"
                "microsoftCopilot" -> "Microsoft Copilot"
                "bolofest" -> "Bolo Fest"
                else -> {
                    if (title.isNotEmpty()) {
                        title = title[0].toString().uppercase(Locale.ROOT) + title.substring(1)
                    }
                    title.replace("-", " ")
                        .replace("_", " ")
                }
            }

            return title
        }

    companion object {
        private val FIRE_BASE: FirebaseManager = FirebaseManager.getInstance()
        private val URL_OPENPAY: String = FIRE_BASE.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.viewMoreUrlOpenPay)
        private val URL_TERMS_WALLET: String = FIRE_BASE.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlTermsWallet)
        private val URL_PRIVACY: String = FIRE_BASE.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlPrivacyNoticeWallet)
        private val URL_TERMS_CANCEL: String = FIRE_BASE.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlTermsCancellations)
        private val URL_HELP: String = FIRE_BASE.getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlHelp)
    }

}
