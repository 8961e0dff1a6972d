/*
 * Shows a static HTML page in a modal WebView and sends taps on its links to native screens. On
 * creation it asks the view model for the page named by staticPageKey and fileName, and the
 * observer in setupVM loads each successful result into the WebView. For warranty pages the list
 * items are scraped beforehand, so the "about" link can show them in a dialog. The clearHistory
 * flag is set after each load and consumed in onPageFinished. The web client decides, in a fixed
 * order, which URLs open natively and which the WebView loads itself.
 */
package mx.com.zaltavan.shoppingapp.common.webviewnative

import android.net.http.SslError
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import mx.com.zaltavan.shoppingapp.common.base.BaseFragmentModalWebView
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.pagestatic.model.Resource
import mx.com.zaltavan.shoppingapp.common.pagestatic.presentation.StaticPageViewModel
import mx.com.zaltavan.shoppingapp.common.pagestatic.presentation.warranty.ProductsSpecialConditionsDialog
import org.jsoup.Jsoup

class WebViewNative : BaseFragmentModalWebView<StaticPageViewModel>() {
    var clearHistory = false

    override val vm: StaticPageViewModel by viewModels()

    private var newString: String = ""
    private var customListItem: List<String> = listOf()

    companion object {
        @JvmStatic
        fun newInstance() = WebViewNative()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is requested only when arguments exist; loadHtml force-unwraps staticPageKey
        // and throws if it is null.
        if (arguments != null) {
            loadHtml()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomNavigation(false)
    }

    fun loadHtml() {
        vm.getStaticPage(staticPageKey!!, fileName)
    }

    override fun setupVM() {
        super.setupVM()
        // Zoom is turned off on every emission, including Loading and error states, before the
        // result is handled.
        vm.htmlLiveData.observe(viewLifecycleOwner) {
            binding.webView.settings.apply {
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
            }
            if (fileName.contains("corte-ingles")) {
                binding.webView.settings.apply {
                    useWideViewPort = false
                    loadWithOverviewMode = true
                    textZoom = 100
                }
                // Swallow two-finger gestures so the page can't be pinch-zoomed
                binding.webView.setOnTouchListener { v, event ->
                    if (event.pointerCount == 2) {
                        true
                    } else {
                        // On other gestures, performClick is called on ACTION_UP, and returning
                        // false leaves the event to the WebView for scrolling and taps.
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.performClick()
                        }
                        false
                    }
                }
            }
            when (it) {
                is Resource.Success -> {
                    ScreenManager.getInstance().deleteProgressDialog()
                    if (fileName.contains("garantia")) {
                        // Every "#product-esp" becomes "product-esp", so an href like
                        // "#product-esp" turns into a relative link. With a null base URL the
                        // WebView resolves against about:blank, and the resulting URL reaches the
                        // "about" branch below.
                        newString = it.data!!.replace("#product-esp", "product-esp")
                        val parse = Jsoup.parse(newString)
                        val listItems = parse.select("div.container-text-garantia.text-body-garantia ul").select("li")
                        // Keeps the text of each li under the warranty container; this list is
                        // what ProductsSpecialConditionsDialog receives.
                        customListItem = listItems.map { li -> li.text() }
                        binding.webView.loadDataWithBaseURL(null, newString, "text/html", "UTF-8", "");
                    } else {
                        binding.webView.loadDataWithBaseURL(null, it.data!!, "text/html", "UTF-8", "");
                    }
                    // Makes the next onPageFinished wipe back history, so Back cannot return to
                    // previously loaded content.
                    clearHistory = true
                }
                is Resource.Loading -> {
                    ScreenManager.getInstance().showProgressDialog("", 0)
                }
                else -> {
                    ScreenManager.getInstance().deleteProgressDialog()
                }
            }
        }
    }

    /**
     * The getter builds a new client on each access.
     */
    override val webClient: WebViewClient get() {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (clearHistory) {
                    clearHistory = false
                    view?.clearHistory()
                }
                ScreenManager.getInstance().deleteProgressDialog()
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                try {
                    val url = request.url.toString()
                    // The first matching branch wins. A staticPageKey containing
                    // "servicios_experiencias" routes every URL to goToWebViewNative.
                    // "tienda/paginas/" must be tested before "tienda/", because
                    // ".../tienda/paginas/x" would otherwise go through the BLP check.
                    when {
                        staticPageKey!!.contains("servicios_experiencias") -> vm.goToWebViewNative(url)
                        url.contains("tienda/paginas/") -> vm.goToWVNative(url)
                        url.contains("tienda/") -> {
                            if (vm.isValidBlpPattern(url)) {
                                val objectData = vm.extractUrlParts(url)
                                // The pair from extractUrlParts is passed in swapped order, second
                                // then first.
                                vm.goToBlp(objectData.second, objectData.first)
                            } else {
                                vm.goToWVNative(url)
                            }
                        }
                        // Trusted URLs are loaded by the WebView itself
                        isTrustUrl(url) -> {
                            ScreenManager.getInstance().showProgressDialog("", 0)
                            // Returning false lets the WebView load the URL itself; onPageFinished
                            // removes the progress dialog.
                            return false
                        }
                        url.contains("about") -> {
                            val dialog = ProductsSpecialConditionsDialog(customListItem)
                            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                        }
                        else -> return true
                    }
                } catch (e: Exception) {
                }
                // Handled links, unmatched links and any exception all return true, so the WebView
                // itself does not navigate.
                return true
            }

            override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) {
                // The decision to proceed or cancel is left to onSSlError.
                onSSlError(webView, handler, error)
            }

        }
    }
}
