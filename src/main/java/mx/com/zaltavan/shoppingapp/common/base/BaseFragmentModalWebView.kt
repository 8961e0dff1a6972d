/*
 * Extends the web view fragment with a view model and extra arguments read at creation: a static
 * page key, file name, page key, raw html and header flag. onCreate reads these from the arguments
 * bundle after the parent has read its own, and onViewCreated then sets up the header, web view,
 * UI and view model. SSL errors go through onSSlError, which cancels the load unless it is
 * reassigned inside the class.
 */
package mx.com.zaltavan.shoppingapp.common.base

import android.app.AlertDialog
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import java.net.MalformedURLException
import java.net.URL
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager
import mx.com.zaltavan.shoppingapp.utils.ResourceUtils
import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData

abstract class BaseFragmentModalWebView<VM : ViewModel> :
    WebViewFragmentBase() {

    protected abstract val vm: VM

    private var logicViewsManager: LogicViewsManager? = null
    var staticPageKey: String? = null
        private set
    private var html: String? = null
    private var hideNavigationBar = true
    private var showNewHeader: Boolean? = null

    private var pageKey: String = ""
    var fileName: String = ""
        private set

    var onSSlError: (view: WebView, handler: SslErrorHandler, error: SslError) -> Unit =
        { _, handler, _ ->
            handler.cancel()
        }
        private set

    private fun showDialogAlert(view: WebView, e: SslError, handler: SslErrorHandler) {
        val builder = AlertDialog.Builder(view.context)
        val message = try {
            ResourceUtils.getString(R.string.message_warning_url, URL(e.url).host)!!
        } catch (malEx: MalformedURLException) {
            Utilities.getString(R.string.message_sitio_externo)
        }
        builder.setMessage(message)
        builder.setPositiveButton(Utilities.getString(R.string.continuar))
        { _, _ -> handler.proceed() }
            .setNegativeButton(Utilities.getString(R.string.cancelar))
            { _, _ -> handler.cancel() }
        builder.create().show()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        logicViewsManager = LogicViewsManager()
        // Keys missing from the bundle fall back to an empty string, true for navigationBar and
        // false for NEW_HEADER; without a bundle every field keeps its initial value.
        if (arguments != null) {
            url = arguments?.getString("url", "")
            setTitle(arguments?.getString("title", ""))
            html = arguments?.getString("html", "")
            hideNavigationBar = arguments?.getBoolean("navigationBar", true)!!
            showNewHeader = arguments?.getBoolean("NEW_HEADER", false) ?: false
            staticPageKey = arguments?.getString("staticPageKey","")
            fileName = arguments?.getString("fileName","")!!
            pageKey = arguments?.getString("pageKey","")!!
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initHeader()
        initWebView()
        setupUI()
        setupVM()
    }
}
