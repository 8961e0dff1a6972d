/*
 * Bottom sheet that loads the given url into a WebView with JavaScript enabled, and has a close
 * button that dismisses the sheet.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.view

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.BaseBottomSheetDialogFragment

class TermsNConditionsPromotions(private val url: String?): BaseBottomSheetDialogFragment() {

    private lateinit var webView: WebView
    init {
        // The layout is chosen at construction through the base class's setter.
        setUpLayoutResource(R.layout.fragment_dialog_terms_conditions_promotions)
    }

    override fun initView(view: View?) {
        view?.findViewById<ImageView>(R.id.tc_dialog_close)!!.setOnClickListener {
            dismiss()
        }
        webView = view.findViewById(R.id.wb_terms_conditions)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // A null url leaves the WebView blank.
        url?.let { webView.loadUrl(it) }
    }
}
