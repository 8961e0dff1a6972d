/*
 * Decides where WebView link navigations go. URLs that pass the prefix check are sent as an Intent
 * through the held Context, and the method returns true so the WebView does not load them. Every
 * other URL returns false and loads inside the WebView.
 */
package com.telrofen.welcome_sdk.ui.combined_consent.view.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LinkInterceptingWebViewClient internal constructor(private val context: Context) : WebViewClient() {

    // Matching links are handed to an external activity instead of loading in the WebView
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request turns into the string "null" here rather than throwing.
        val url = request?.url.toString()

        return if (url.startsWith("")) {
            val intent = Intent("", Uri.parse(url))
            context.startActivity(intent)
            true
        } else {
            false
        }
    }
}
