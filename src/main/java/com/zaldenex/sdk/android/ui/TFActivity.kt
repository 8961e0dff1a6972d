/*
 * Hosts a web view that loads the URL passed in the launching intent's "mWebViewURL" extra, styled
 * with the optional "mColor" and "mAvailableSizes" extras, and finishes at once when that URL is
 * missing. The activity closes in two ways: when the page's action listener calls close, or when
 * the spacer view is tapped, which sends a requestClose message and then finishes after 500 ms.
 * Later intents that carry a result in their URI fragment are decoded and posted to the same web
 * view. onDestroy tears the web view down and cancels any pending delayed close.
 */
package com.zaldenex.sdk.android.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.zaldenex.sdk.android.R
import org.json.JSONObject
import java.net.URLDecoder
import kotlin.text.Regex

/**
 * Activity for displaying the web content based on the mWebViewURL extra.
 */
class TFActivity : Activity() {
    companion object {
        const val TAG = "TFActivity"

        /**
         * Captures the text after "result=" up to the next & or the end, so the fragment
         * "a=1&result=x%20y" yields "x%20y".
         */
        val resultValuePattern = Regex("result=([^&]+)")
    }

    private var mWebView: TfpAppWebView? = null
    private var mLinearLayout: LinearLayout? = null
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * One shared instance, so onDestroy can remove exactly the callback that handleSpacerClick
     * posted.
     */
    private val closeTFActivity = Runnable {
        this@TFActivity.finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tf)

        mLinearLayout = findViewById(R.id.tf_activity_linear_layout)
        findViewById<View>(R.id.tf_activity_spacer_view).setOnClickListener { view ->
            handleSpacerClick(view)
        }

        val intent = intent
        intent.dataString
        val extras = intent.extras
        val urlToLoad = extras?.getString("mWebViewURL")

        // if there is no URL to load then exit.
        if (urlToLoad == null) {
            finish()
            return
        }

        // The !! cannot fail here, because a non-null urlToLoad came from these extras; color and
        // availableSizes may still be null.
        val color = extras!!.getString("mColor")
        val availableSizes = extras.getString("mAvailableSizes")

        val webView = findViewById<TfpAppWebView>(R.id.tf_activity_web_view)
        webView.setURL(urlToLoad)
        webView.setColor(color)
        webView.setAvailableSizes(availableSizes)
        webView.setActionListener(object : TfpAppWebView.OnTFWebActionListener {
            override fun close() = this@TFActivity.finishAfterTransition()
        })

        webView.load()
        mWebView = webView
    }

    private fun handleSpacerClick(view: View) {
        val message = JSONObject(mapOf(
            "type" to "requestClose",
            "reason" to "pageClick"
        )).toString()
        // If the web view is absent, no message is sent, but the delayed close is still scheduled.
        mWebView?.sendPostMessage(message)

        // since there is no callback that the WebView was told to close and then closed
        // manually close the view after 500ms
        mHandler.postDelayed(closeTFActivity, 500L)
    }

    override fun onNewIntent(intent: Intent) {
        val data = intent.dataString
        if (null != data && data.isNotEmpty()) {
            try {
                val uri = Uri.parse(data)
                val encodedFragment = uri.encodedFragment
                if (null != encodedFragment) {
                    val result = resultValuePattern.find(encodedFragment)
                    val value = result?.groups?.get(1)?.value
                    if (null != value) {
                        val decodedValue = URLDecoder.decode(value, "UTF-8")
                        // A null mWebView throws here; the exception is caught and logged below.
                        mWebView!!.sendPostMessage(decodedValue)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "onNewIntent - error while handling", e)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanupWebView()
        // Stops a pending 500 ms close from calling finishAfterTransition after the activity is
        // destroyed.
        mHandler.removeCallbacks(closeTFActivity)
    }

    private fun cleanupWebView() {
        // The view is detached from the layout before it is destroyed, and the field is nulled so
        // later calls through mWebView?. do nothing.
        mLinearLayout?.removeView(mWebView)
        mWebView?.destroy()
        mWebView = null
    }
}
