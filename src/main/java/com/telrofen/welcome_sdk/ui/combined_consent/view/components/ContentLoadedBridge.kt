package com.telrofen.welcome_sdk.ui.combined_consent.view.components

import android.webkit.JavascriptInterface

class ContentLoadedBridge internal constructor(private val onContentLoaded: (isLoaded: Boolean) -> Unit) {
    // Called from the page's JavaScript once the content is rendered
    @Suppress("UNUSED")
    @JavascriptInterface
    fun onContentLoaded() {
        onContentLoaded.invoke(true)
    }
}
