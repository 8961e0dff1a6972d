// Stand-in for the Fit Analytics web widget (not served): its page can't be loaded here, so load() reports a load error.
package com.fitanalytics.webwidget;

import android.webkit.WebView;

public class FITAWebWidget {
    private final WebView webView;
    private final FITAWebWidgetHandler handler;

    public FITAWebWidget(WebView webView, FITAWebWidgetHandler handler) {
        this.webView = webView;
        this.handler = handler;
    }

    public void load() {
        handler.onWebWidgetLoadError(this, "Fit Analytics is not available");
    }

    public void create(String productSerial, WidgetOptions options) {}

    public void reconfigure(String productSerial, WidgetOptions options) {}

    public void recommend(String productSerial, WidgetOptions options) {}

    public void open(String productSerial) {}
}
