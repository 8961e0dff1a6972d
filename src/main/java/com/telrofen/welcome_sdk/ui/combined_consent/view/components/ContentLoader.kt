package com.telrofen.welcome_sdk.ui.combined_consent.view.components

import android.webkit.WebView

internal class ContentLoader(private val endpoint: String) : (WebView) -> Unit {

    override fun invoke(view: WebView) {
        view.loadDataWithBaseURL("", endpoint, "", "", null)
    }
}
