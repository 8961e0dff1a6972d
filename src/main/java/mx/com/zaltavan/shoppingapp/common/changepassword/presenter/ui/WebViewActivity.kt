/*
 * Shows a URL in a WebView under a header chosen by intent extras, and closes itself with
 * RESULT_OK through onBackPressed in three cases: the close button is tapped, a finished page URL
 * carries the failedToFetch marker, or the view model's result flow emits true. onCreate reads the
 * extras before configView and initWebView, because both use the title, flags and url. Each
 * onResume asks the view model to check the last password reset, and collectFlows reacts to the
 * outcome of that check.
 */
package mx.com.zaltavan.shoppingapp.common.changepassword.presenter.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.changepassword.presenter.viewmodels.WebViewViewModel
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.ActivityModalWebViewNavigationBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityModalWebViewNavigationBinding

    private var hideNavigationBar = false
    private var showNewHeader = false

    val viewModel: WebViewViewModel by viewModel()

    private var url = ""
    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityModalWebViewNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With extras present but no "navigationBar" key, the default true hides the bottom bar.
        // With no extras at all, the field stays false and the bar is shown.
        intent.extras?.let {
            url = it.getString("url", "")
            title = it.getString("title", "")
            showNewHeader = it.getBoolean("NEW_HEADER", false)
            hideNavigationBar = it.getBoolean("navigationBar", true)
        }

        configView()
        // The flow collection is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        initWebView().also { collectFlows() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the check repeats each
        // time the screen returns to the foreground.
        viewModel.checkLastPasswordReset()
    }

    /**
     * Shared exit path for the close button, the page failure check and a true view model result.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun bagAnimationUpdate() {

    }

    private fun configView() {
        binding.navigationBottomWeb.visibility = if (hideNavigationBar) View.GONE else View.VISIBLE

        // The header is inflated with no parent and then added, so both header layouts must
        // contain txtTitleWeb and btnClose. Otherwise the lookups below return null and the
        // property access throws.
        val headerView = LayoutInflater.from(this).inflate(
            if (showNewHeader) R.layout.activity_header_modal_web_view2 else R.layout.activity_header_modal_web_view1, null
        )

        binding.framelayoutHeader.addView(headerView)
        binding.framelayoutHeader.findViewById<TextView>(R.id.txtTitleWeb).text = title

        binding.framelayoutHeader.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initWebView() {
        // This progress dialog is removed in onPageFinished.
        ScreenManager.getInstance().showProgressDialog(null, R.id.fragment_container)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                ScreenManager.getInstance().deleteProgressDialog() //After Loading
                // Close the screen when the loaded page reports a fetch failure
                if (url.contains("?failedToFetch=true")) {
                    // The match needs the literal '?' prefix: a URL ending in
                    // "?failedToFetch=true&x=1" closes the screen, but one ending in
                    // "?a=1&failedToFetch=true" does not.
                    onBackPressed()
                }
            }
        }

        binding.webView.loadUrl(url)
    }

    private fun collectFlows() {
        lifecycleScope.launch {
            viewModel.result.collect {
                // Only a true value closes the screen, and false values are ignored.
                if (it) {
                    onBackPressed()
                }
            }
        }
    }

    companion object
}
