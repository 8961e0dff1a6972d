package com.zaldenex.sdk.android.ui;

import android.webkit.WebViewClient;

/**
 * The WebViewClient of the size-advice widget's web view.
 */
class TfpAppWebViewClient extends WebViewClient {
}
