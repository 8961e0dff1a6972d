/*
 * Loads the stored content string into a WebView whenever invoked as an AndroidView update
 * callback.
 */
package com.telrofen.welcome_sdk.ui.combined_consent.view.components

import android.webkit.WebView

internal class ContentLoader(private val content: String) : (WebView) -> Unit {

    override fun invoke(view: WebView) {
        view.loadDataWithBaseURL("", content, "", "", null)
    }
}
