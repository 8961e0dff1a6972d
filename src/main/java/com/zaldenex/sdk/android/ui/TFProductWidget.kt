/*
 * A LinearLayout that hosts one WebView showing a product widget page, loaded with a URL fragment
 * built from SDK state and the caller's style, color and config values. loadWidget runs on a
 * main-thread coroutine scope: it obtains a token, tears down any previous WebView, then builds,
 * loads and adds a new one. After each page finishes loading, an injected script forwards page
 * events to an inner bridge object, which resizes the view, marks the page ready, delivers results
 * to callbacks, stores refreshed tokens and opens TFActivity. Local broadcasts trigger an in-page
 * refresh or full reload, or push a new token. Teardown follows the hosting LifecycleOwner when
 * the context is one, and window detach otherwise; widgetGeneration changes on every teardown so
 * late ready signals from old pages are ignored.
 */
package com.zaldenex.sdk.android.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zaldenex.sdk.android.TFAPIEnvironment
import com.zaldenex.sdk.android.ZaldeNex
import com.zaldenex.sdk.android.network.ZaldeNexApi
import com.zaldenex.sdk.android.util.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID
import kotlin.math.roundToInt

/**
 * ZaldeNex Product Widget View
 */
@Suppress("RedundantVisibilityModifier")
class TFProductWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Log tag used for every error this view writes.
         */
        const val TAG = "TFProductWidget"
    }

    // - Public Vars

    public data class WidgetResult(val isWidgetVisible: Boolean, val successType: String?)

    /**
     * Read by the lifecycle observer's onStop: when true the WebView is torn down on stop and
     * rebuilt from the stored styleId on the next onStart, while listeners and callbacks stay
     * registered.
     */
    public var cleanupOnStop: Boolean = true

    /**
     * configSet and colorId go into both the load URL and every widgetRefresh message, so changes
     * show up on the next loadWidget or refresh broadcast; availableSizes is only read when
     * opening TFActivity.
     */
    public var configSet: String? = null
    public var colorId: String? = null
    public var availableSizes: String? = null

    /**
     * Optional callback invoked when the auto size select value is returned. The widget does not
     * automatically use this returned value so the caller can decide what to do with it.
     *
     * This callback happens on a background thread.
     */
    public var autoSizeSelectCallback: ((String) -> Unit)? = null

    /**
     * Optional callback invoked when the widget result data is returned. This may be called
     * multiple times.
     *
     * This callback happens on a background thread.
     */
    public var widgetResultCallback: ((WidgetResult) -> Unit)? = null

    /**
     * The click callback for when the widget is clicked to open the ZaldeNex activity
     */
    public var widgetClickedCallback: (() -> Unit)? = null

    /**
     * Forces cleanup on detach from the window to be enabled or disabled, regardless of
     * lifecycle management.
     */
    public fun setCleanupOnDetachedFromWindow(cleanupOnDetachedFromWindow: Boolean) {
        // Null, the default, means detach cleanup happens only when no lifecycle observer is
        // registered; true or false overrides that in onDetachedFromWindow.
        this.cleanupOnDetachedFromWindow = cleanupOnDetachedFromWindow
    }

    // - Private Vars

    private var scope = MainScope()
    /**
     * Guards registerBroadcastReceiver so repeated loadWidget calls don't register the same
     * receiver twice; unregisterBroadcastReceiver resets it.
     */
    private var isBroadcastReceiverRegistered = false
    /**
     * Set together with lifecycleObserver; invoking it removes the observer and clears both
     * fields, so a later loadWidget can register again.
     */
    private var unregisterLifecycleObserver: (() -> Unit)? = null
    private var cleanupOnDetachedFromWindow: Boolean? = null

    /**
     * Assigned only inside loadWidget after the token step succeeds and kept through
     * cleanupWebView, so onStart and refresh broadcasts can rebuild the widget after the WebView
     * is gone.
     */
    private var styleId: String? = null
    private var webView: WebView? = null
    /**
     * True only after the current page called widgetReady; reloadWidget uses it to choose between
     * posting a message and a full reload.
     */
    private var widgetLoaded = false
    /**
     * Incremented on every teardown. Each bridge object captures the value when created, e.g. a
     * bridge made at generation 3 has its widgetReady ignored once a teardown moves the counter to
     * 4.
     */
    private var widgetGeneration = 0
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    /**
     * Registered through LocalBroadcastManager, which delivers on the main thread, as the view
     * work in reloadWidget and evaluateJavascript needs.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tfc-refresh-widget-event" -> {
                    reloadWidget()
                }
                "tfc-token-updated-from-tfp-app-event" -> {
                    sendUpdatedToken()
                }
            }
        }
    }

    /**
     * Listeners are registered at construction so broadcasts and lifecycle events are tracked even
     * before loadWidget; both registration methods return early if already registered.
     */
    init {
        registerBroadcastReceiver()
        registerLifecycleObserver()
    }

    // - Lifecycle Management

    public fun cleanup() {
        // WebView teardown comes first, then the scope is cancelled so a pending loadWidget
        // coroutine stops, then listeners are dropped; a later loadWidget re-registers them and
        // creates a new scope.
        cleanupWebView()
        scope.cancel()
        unregisterBroadcastReceiver()
        unregisterLifecycleObserver?.invoke()
    }

    private fun cleanupWebView() {
        // removeAllViewsInLayout detaches the WebView without requesting a layout pass, and
        // destroy releases it; resetting widgetLoaded and bumping widgetGeneration turn late
        // widgetReady posts from the old page into no-ops.
        removeAllViewsInLayout()
        webView?.destroy()
        webView = null
        widgetLoaded = false
        widgetGeneration++
    }

    /**
     * Both registration calls check their own flags, so this is cheap to repeat on every load.
     */
    private fun setupListenersIfNecessary() {
        registerBroadcastReceiver()
        registerLifecycleObserver()
    }

    /**
     * Load the product widget for the given styleId
     */
    @SuppressLint("SetJavaScriptEnabled")
    public fun loadWidget(styleId: String) {
        // cleanup may already have run, for example after detach or onDestroy, so listeners are
        // re-registered and a cancelled scope is replaced before launching.
        setupListenersIfNecessary()

        if (!scope.isActive) {
            scope = MainScope()
        }

        scope.launch {
            // make sure a token is available
            try {
                // The old WebView is only torn down after this returns, so if it throws, the
                // current widget stays in place and the error is logged.
                ZaldeNexApi.ensureToken()

                cleanupWebView()

                this@TFProductWidget.styleId = styleId

                val webView = WebView(context)
                webView.setBackgroundColor(Color.TRANSPARENT)
                // Height starts at 0 and is set later by widgetHeight when the page reports its
                // content height, so the view takes no space until then.
                webView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
                webView.settings.javaScriptEnabled = true
                // Exposed to page scripts under the name Android, matching the calls in
                // eventJavascript; a new bridge per load captures the current widgetGeneration.
                webView.addJavascriptInterface(TFPWidgetInterface(), "Android")
                webView.webViewClient = object : WebViewClient() {
                    @SuppressLint("NewApi")
                    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {

                        // Returning true keeps the app alive; the web view is cleaned up instead
                        Log.e(TAG, "System killed the WebView rendering process to reclaim memory. calling cleanup...")

                        cleanupWebView()

                        return true
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        // Injected after every page finish; the sdkListenerLoaded flag inside the
                        // script keeps handlers from being registered twice on the same page.
                        view?.evaluateJavascript(eventJavascript, null)
                        super.onPageFinished(view, url)
                    }
                }

                // The token is read after the token step above; the random iframeId differs on
                // every load, and null values are handed to Utils.buildUrlParams as they are.
                val params = listOf<Pair<String, String?>>(
                    "iframeId" to UUID.randomUUID().toString(),
                    "tfIntegrationVersion" to "TF Android SDK 2024.05",
                    "nativeAppSdkIntegration" to "v1",
                    "type" to "tfc-fitrec-product",
                    "deviceType" to "mobile",
                    "screenSize" to "small",
                    "integrationPlatform" to "app",
                    "cookiesEnabled" to "true",
                    "token" to ZaldeNex.getToken(),
                    "storeKey" to ZaldeNex.getStoreKey(),
                    "locale" to ZaldeNex.getLocale(),
                    "userId" to ZaldeNex.getUserId(),
                    "styleId" to styleId,
                    "colorId" to colorId,
                    "configSet" to configSet,
                    "otherWidgets" to "[]",
                    "applicationName" to ZaldeNex.getApplicationName()
                )

                val paramsString = Utils.buildUrlParams(params)

                // Parameters go after the # as a URL fragment, so the page reads them on the
                // client side.
                webView.loadUrl(getWidgetDomain() + "#" + paramsString)

                // The field and child view are set only after the load starts, then layout is
                // requested so the new view is measured.
                this@TFProductWidget.webView = webView
                addView(webView)
                invalidate()
                requestLayout()
            } catch (e: Exception) {
                Log.e(TAG, "Error in loadWidget", e)
            }
        }
    }

    private fun getWidgetDomain(): String {
        // Priority is widget override, then service override, then the environment URL; a blank
        // override counts as unset.
        val widgetDomainOverride = ZaldeNex.getWidgetDomainOverride()?.takeIf { it.isNotBlank() }
        if (widgetDomainOverride != null) {
            return widgetDomainOverride
        }

        // error throws IllegalStateException here, which loadWidget and sendPostMessage both catch
        // and log.
        val storeKey = ZaldeNex.getStoreKey() ?: error("ZaldeNex.init wasn't called")

        val serviceDomainOverride = ZaldeNex.getServiceDomainOverride()?.takeIf { it.isNotBlank() }
        if (serviceDomainOverride != null) {
            return "$serviceDomainOverride/tfp-widgets/$storeKey/index.html"
        }

        // Development inserts ".dev" and Staging ".staging" after "-cdn" in the host; any other
        // environment inserts nothing.
        val env = when (ZaldeNex.getEnvironment()) {
            TFAPIEnvironment.Development -> ".dev"
            TFAPIEnvironment.Staging -> ".staging"
            else -> ""
        }
        return "https://$storeKey-cdn$env.truefitcorp.com/tfp-widgets/$storeKey/index.html"
    }

    private fun reloadWidget() {
        val styleId = styleId
        // Without a style there is nothing to show, so any leftover child view is removed instead.
        if (styleId == null) {
            removeAllViewsInLayout()
            invalidate()
            requestLayout()
            return
        }

        val webView = webView
        // A missing WebView, or a page that has not yet signalled widgetReady, gets a full load,
        // because it may not be listening for messages yet.
        if (webView == null || !widgetLoaded) {
            loadWidget(styleId)
            return
        }

        val widgetRefreshMessage = JSONObject(
            mapOf(
                "type" to "widgetRefresh",
                "currentWidget" to JSONObject(
                    mapOf(
                        "locale" to ZaldeNex.getLocale(),
                        "userId" to ZaldeNex.getUserId(),
                        "styleId" to styleId,
                        "colorId" to colorId,
                        "configSet" to configSet
                    )
                ),
                "immediateOpen" to false
            )
        ).toString()

        // Refreshes the page in place with the current locale, user and product values, without
        // reloading it.
        sendPostMessage(widgetRefreshMessage)
    }

    /**
     * Pushes the SDK's current token into the page when another screen has updated it.
     */
    private fun sendUpdatedToken() {
        val tokenUpdateMessage = JSONObject(
            mapOf(
                "type" to "tokenUpdate",
                "token" to ZaldeNex.getToken()
            )
        ).toString()

        sendPostMessage(tokenUpdateMessage)
    }

    private fun sendPostMessage(message: String) {
        try {
            // The target origin comes from the same domain the page was loaded from; the JSON text
            // is embedded directly as a JavaScript object literal, and with no WebView nothing is
            // evaluated.
            val origin = Utils.parseOriginFromUrl(getWidgetDomain())
            webView?.evaluateJavascript(
                "window.postMessage($message, '$origin')",
                null
            )
        } catch (e: Exception) {
            Log.e(TAG, "sendPostMessage - unexpected error", e)
        }
    }

    private fun registerLifecycleObserver() {
        if (lifecycleObserver != null) {
            // already registered
            return
        }

        // Only a context that is itself a LifecycleOwner is used; no unwrapping of context
        // wrappers is attempted.
        val lifecycleOwner = context as? LifecycleOwner
        if (lifecycleOwner == null) {
            // Unable to obtain a lifecycle owner, this happens if the top context is not an activity,
            // for example if it is an Application context. This means that the consumer of this class
            // must manage the cleanup themselves.
            return
        }

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Rebuilds the widget after an onStop teardown, using the remembered styleId.
                if (webView == null) {
                    styleId?.let { styleId ->
                        loadWidget(styleId)
                    }
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                if (cleanupOnStop) {
                    cleanupWebView()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Full cleanup, which also removes this observer through
                // unregisterLifecycleObserver.
                cleanup()
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        this.lifecycleObserver = lifecycleObserver
        // Captures lifecycleOwner for removal later; running it twice does nothing because it
        // checks lifecycleObserver first.
        this.unregisterLifecycleObserver = {
            this.lifecycleObserver?.let {
                lifecycleOwner.lifecycle.removeObserver(it)
                this.lifecycleObserver = null
                this.unregisterLifecycleObserver = null
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Check if we should cleanup. We should always cleanup in the case the implementation has
        // not enabled lifecycle management, but the user can override this behaviour using
        // cleanupOnDetachedFromWindow if necessary in advanced usage.
        val shouldCleanupOnDetachedFromWindow =
            (lifecycleObserver == null && cleanupOnDetachedFromWindow !=  false) ||
                    (cleanupOnDetachedFromWindow == true)

        if (shouldCleanupOnDetachedFromWindow) {
            cleanup()
        }
    }

    private fun registerBroadcastReceiver() {
        if (isBroadcastReceiverRegistered) {
            return
        }

        LocalBroadcastManager.getInstance(context).registerReceiver(
            broadcastReceiver,
            IntentFilter().apply {
                addAction("tfc-refresh-widget-event")
                addAction("tfc-token-updated-from-tfp-app-event")
            }
        )
        // Set only after a successful registration, so an exception above leaves the flag false.
        isBroadcastReceiverRegistered = true
    }

    private fun unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
        // Clears the flag unconditionally, letting the next loadWidget register again.
        isBroadcastReceiverRegistered = false
    }

    inner class TFPWidgetInterface {

        /**
         * Read once at construction, which in loadWidget happens after cleanupWebView has
         * incremented the counter.
         */
        private val loadGeneration = widgetGeneration

        @JavascriptInterface
        fun widgetHeight(height: Float) {
            // The reported height is treated as dp: 120 at density 2.0 gives 240 pixels.
            Handler(context.mainLooper).post {
                val heightPx =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        height,
                        resources.displayMetrics
                    ).roundToInt()
                webView?.layoutParams?.height = heightPx
                requestLayout()
            }
        }

        @JavascriptInterface
        fun widgetReady() {
            // Called from the JS thread. reloadWidget reads this flag to choose between a
            // message-based refresh and a full reload. The flag is set on the main thread, and only
            // for the page that is still current.
            Handler(context.mainLooper).post {
                if (loadGeneration == widgetGeneration) {
                    widgetLoaded = true
                }
            }
        }

        @JavascriptInterface
        fun widgetResponse(widgetRespJsonString: String) {
            try {

                // Skips JSON parsing entirely when no callback would use the result.
                if (autoSizeSelectCallback == null && widgetResultCallback == null) {
                    return
                }

                val widgetRespJson = JSONObject(widgetRespJsonString)

                // Handle the auto size select response
                handleAutoSizeSelect(widgetRespJson)

                // Handle the retailerWidgetResult response
                handleWidgetResult(widgetRespJson)

            } catch (e: Exception) {
                Log.e(TAG, "Error while handling widgetResponse event", e)
            }
        }

        private fun handleAutoSizeSelect(widgetRespJson: JSONObject) {
            try {

                val callback = autoSizeSelectCallback ?: return

                val autoSizeSelect = widgetRespJson.optJSONArray("autoSizeSelect") ?: return
                // Only the first entry whose styleId matches the current style is delivered; e.g.
                // entries for "A" and "B" with styleId "B" send B's size, on the bridge thread.
                for (i in 0..autoSizeSelect.length() - 1) {
                    val autoSizeSelectEntry = autoSizeSelect.getJSONObject(i)
                    if (autoSizeSelectEntry.getString("styleId") == styleId) {
                        val selectedSize = autoSizeSelectEntry.getString("size")
                        // run lambda
                        callback.invoke(selectedSize)
                        return
                    }
                }

            } catch (e: Exception) {
                Log.e(TAG, "Error while handling autoSizeSelect", e)
            }
        }

        private fun handleWidgetResult(widgetRespJson: JSONObject) {
            try {

                val callback = widgetResultCallback ?: return

                val retailerWidgetResult = widgetRespJson.optJSONObject("retailerWidgetResult") ?: return
                val styleId = styleId ?: return
                // Result data is keyed by the current styleId; a missing key ends silently, while
                // a missing isWidgetVisible throws and is logged.
                val data = retailerWidgetResult.optJSONObject(styleId) ?: return

                val isWidgetVisible = data.getBoolean("isWidgetVisible")
                // optString returns an empty string when the key is absent, so successType is
                // never null here.
                val successType = data.optString("successType")

                val widgetResult = WidgetResult(
                    isWidgetVisible = isWidgetVisible,
                    successType = successType
                )

                // run lambda
                callback.invoke(widgetResult)

            } catch (e: Exception) {
                Log.e(TAG, "Error while handling widgetResult", e)
            }
        }

        @JavascriptInterface
        fun tokenUpdate(token: String) {
            // Stores a token issued by the page into the SDK, so later loads and token broadcasts
            // use it.
            ZaldeNex.__internalSetToken(token)
        }

        @JavascriptInterface
        fun appOpen(appUrl: String) {
            // call the click callback
            widgetClickedCallback?.invoke()

            // launch the modal activity
            val intent = Intent(context, TFActivity::class.java)
            // appUrl is the page's iframe origin plus path and hash, joined in eventJavascript.
            intent.putExtra("mWebViewURL", appUrl)

            // if colorId and availableSizes are set, pass them to the activity, but only if the appUrl doesn't contain them
            if (colorId != null && !appUrl.contains("colorId=")) {
                intent.putExtra("mColor", colorId)
            }
            if (availableSizes != null && !appUrl.contains("availableSizes=")) {
                intent.putExtra("mAvailableSizes", availableSizes)
            }

            if (context !is Activity) {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Relies on a tfc object provided by the loaded page; each handler forwards one page event to
     * the matching bridge method, and a falsy height such as 0 is never forwarded.
     */
    private val eventJavascript = """
        if (!window.sdkListenerLoaded) {
          window.sdkListenerLoaded = true;
          
          tfc.event('tokenUpdate', (e) => {
            Android.tokenUpdate(e.token);
          });
          
          tfc.event('widgetHeight', (e) => {
            if (e.height) {
              Android.widgetHeight(e.height);
            }
          });
          
          tfc.event('widgetResponse', (e) => {
            Android.widgetResponse(JSON.stringify(e));
          });
          
          tfc.event('widgetReady', () => {
            Android.widgetReady();
          });
          
          tfc.event('appOpen', (e) => {
            const appUrl = e.iframeOrigin + e.iframePathAndHash;
            Android.appOpen(appUrl);
          });
        }
    """.trimIndent()
}
