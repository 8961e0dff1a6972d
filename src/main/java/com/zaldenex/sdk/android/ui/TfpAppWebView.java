/*
 * Hosts a web page in a WebView and gives that page a JavaScript bridge, exposed to it as
 * window.Android, for setting the SDK token, closing the view, opening an auth page in a Custom
 * Tab and asking for a widget refresh. The caller sets the base URL with setURL, can add color and
 * size query parameters, then calls load(), which requests the concatenated URL. The stored base
 * URL serves two purposes: it is what gets loaded, and its origin is the reference for checks. The
 * token and auth callbacks run on the main thread, and only if the page currently shown has that
 * same origin.
 */
package com.zaldenex.sdk.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaldenex.sdk.android.ZaldeNex;
import com.zaldenex.sdk.android.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView that hosts the ZaldeNex page and exposes a JavaScript bridge through which the page can
 * set the user token, close the view, open an auth window or refresh the widget.
 */
public class TfpAppWebView extends WebView {

    private final String TAG = "TfpAppWebView";

    private final Context mContext;

    private OnTFWebActionListener mActionListener;
    /**
     * Base URL as given to setURL; empty until then. It is loaded, and its origin is the target of
     * sendPostMessage and the comparison value in isLoadedOrigin.
     */
    private String mUrlToLoad = "";
    /**
     * Each of these two fragments is either empty or starts with "&". load() appends them
     * verbatim, so they only form query parameters when the base URL already contains a "?".
     */
    private String availableSizesQueryParam = "";
    private String colorQueryParam = "";

    private TfpAppWebViewClient client;

    public TfpAppWebView(Context context) {
        super(context);
        this.mContext = context;
        init(null, 0);
    }

    public TfpAppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs, 0);
    }

    public TfpAppWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init(AttributeSet attrs, int defStyle) {

        client = new TfpAppWebViewClient();
        setWebViewClient(client);

        // JavaScript must be on for the page to reach the bridge object registered on the next
        // line.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new TFJavascriptInterface(), "Android");
    }

    /**
     * A null or empty argument leaves the earlier color or size fragment in place, because the
     * setters ignore such values.
     */
    public void load(String colorId, String availableSizes) {
        setColor(colorId);
        setAvailableSizes(availableSizes);
        load();
    }

    /**
     * The message is spliced in unquoted as a JavaScript expression, so the caller must pass
     * something like a JSON literal. The target origin comes from the base URL, and any exception
     * while building or evaluating the script is dropped.
     */
    void sendPostMessage(String message) {
        try {
            String origin = Utils.parseOriginFromUrl(mUrlToLoad);
            String javascript = "window.postMessage(" + message + ", '" + origin + "')";
            evaluateJavascript(javascript, null);
        } catch (Exception e) {
            // Failures to post the message are ignored
        }
    }

    public interface OnTFWebActionListener {
        void close();
    }

    public void setActionListener(OnTFWebActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Returns false for a null page URL, for a base URL whose origin parses to null, and for any
     * exception while parsing either URL.
     */
    private boolean isLoadedOrigin(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        try {
            String expected = Utils.parseOriginFromUrl(mUrlToLoad);
            return expected != null && expected.equals(Utils.parseOriginFromUrl(pageUrl));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Bridge methods are invoked off the UI thread, while getUrl and the actions need the main
     * thread. So the origin check happens inside the posted task, against whatever page is shown
     * when it runs; on a mismatch the action is silently skipped.
     */
    private void runForLoadedPage(final Runnable action) {
        Handler h = new Handler(mContext.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                if (isLoadedOrigin(getUrl())) {
                    action.run();
                }
            }
        });
    }

    public void setURL(String urlToLoad) {
        mUrlToLoad = urlToLoad;
    }

    public void load() {
        loadUrl(mUrlToLoad + colorQueryParam + availableSizesQueryParam);
    }

    /**
     * The value is URL-encoded, so for example "navy blue" becomes "&colorId=navy+blue". An
     * encoding failure is only logged and keeps the old fragment.
     */
    public void setColor(@Nullable String color) {
        if (color != null && !color.isEmpty()) {
            try {
                String params = "&colorId=" + URLEncoder.encode(color, "UTF-8");
                this.colorQueryParam = params;
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    public void setAvailableSizes(@Nullable String availableSizes) {
        if (availableSizes != null && !availableSizes.isEmpty()) {
            try {
                String params = "&availableSizes=" + URLEncoder.encode(availableSizes, "UTF-8");
                this.availableSizesQueryParam = params;
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    public class TFJavascriptInterface {

        @JavascriptInterface
        public void userTokenReceived(final String json) {
            runForLoadedPage(new Runnable() {
                @Override
                public void run() {
                    String token = null;
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        if (jsonObject.has("value")) {
                            token = jsonObject.getString("value");
                        }

                        if (token != null) {
                            ZaldeNex.__internalSetToken(token);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }

                    Intent intent = new Intent("tfc-token-updated-from-tfp-app-event");
                    LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
                }
            });
        }

        @JavascriptInterface
        public void closeWebView() {
            if (mActionListener != null) {
                Handler h = new Handler(ZaldeNex.getContext().getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        mActionListener.close();
                    }
                });
            }
        }

        @JavascriptInterface
        public void openAuthWindow(final String data){
            runForLoadedPage(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String url = jsonObject.getString("url");

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);

                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getContext(), Uri.parse(url + "&appLinkRedirectUrl=true-fit-auth://" + ZaldeNex.getStoreKey()));

                    } catch(JSONException e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }
            });
        }

        @JavascriptInterface
        public void refreshWidget() {
            Intent intent = new Intent("tfc-refresh-widget-event");
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
        }
    }
}
