/*
 * Serves as the AndroidView factory for MarkdownWebView. It enables JavaScript, blocks network
 * loads and registers a ContentLoadedBridge so the page can report rendering through
 * onContentLoaded. It also routes link clicks through LinkInterceptingWebViewClient and loads the
 * initial content.
 */
package com.telrofen.welcome_sdk.ui.combined_consent.view.components

import android.content.Context
import android.webkit.WebView

internal class WebViewFactory(
    private val context: Context,
    private val content: String,
    private val onContentLoaded: (isLoaded: Boolean) -> Unit

) : (Context) -> WebView {

    override fun invoke(context: Context): WebView = createWebView(context)

    // The WebView is built with the context captured at construction, not the one passed in
    private fun createWebView(context: Context) = WebView(this@WebViewFactory.context).apply {
        val jsInterface = ContentLoadedBridge(onContentLoaded)
        // Needed so the page's script can call the bridge registered below.
        settings.javaScriptEnabled = true
        // Resources the page references from the network are not fetched, so the content must be
        // self-contained.
        settings.blockNetworkLoads = true
        addJavascriptInterface(jsInterface, "")
        clipToOutline = true
        webViewClient = LinkInterceptingWebViewClient(this@WebViewFactory.context)
        loadDataWithBaseURL("", content, "", "", null)
    }
}
