package mx.com.zaltavan.shoppingapp.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

/**
 * Plays a product video from its web (embed) URL, passed in the "url" extra, in a full-screen
 * web view. A missing or empty URL closes the activity.
 */
public class VideoPDPActivity extends Activity {
    public static String URL_VIDEO = "url";

    private VideoEnabledWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(URL_VIDEO);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = new VideoEnabledWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
