/*
 * Shows a looping splash animation while SplashViewModel decides where the app goes next. Deep
 * links from the launching intent and from AppsFlyer callbacks are written into the shared
 * AppContext.deepLinkAppClosed value. onCreate does its steps in a fixed order: set the
 * notification preference, start the animation, register the AppsFlyer listeners, capture the
 * intent's link into dataDeepLink, and only then start observing view state. GoToHome builds the
 * MainActivity intent from that captured link and the launch extras. Other states hand off to
 * ScreenManager or show the offline message, and onDestroy cancels the view model's config job.
 */
package mx.com.zaltavan.shoppingapp.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.RenderMode
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.UserPercentageActivity
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.ActivitySplashBinding
import mx.com.zaltavan.shoppingapp.splashv2.viewState.SplashViewState
import mx.com.zaltavan.shoppingapp.splashv2.viewmodel.SplashViewModel
import mx.com.zaltavan.shoppingapp.utils.NetworkManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {

    /**
     * Koin supplies this view model, and its viewSplashState flow drives every navigation decision
     * in updateViewState.
     */
    private val viewModel by viewModel<SplashViewModel>()
    private lateinit var binding: ActivitySplashBinding
    /**
     * Holds the launching intent's link, and only when it was accepted in onCreate; GoToHome
     * forwards it to MainActivity.
     */
    private var dataDeepLink: Uri? = null
    /**
     * True while dataDeepLink has not yet been forwarded; GoToHome clears it, so a repeated
     * GoToHome state does not attach the link a second time.
     */
    private var isFistDeepLinkCall: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pref = getSharedPreferences(
            "NOTIFICATIONS_PREF_KEY",
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        // Runs on every creation of this activity, so the flag is reset to true each launch; apply
        // writes asynchronously.
        editor.putBoolean("NOTIFICATIONS_APP_STATUS", true).apply()

        callElements()
        getAppsFlyerDeepLink()

        val deepLink = intent.data
        if (deepLink != null) {

            val deepLinkUrl = deepLink.toString()
            // Links containing "onelink" are not stored here, so for them only the AppsFlyer
            // callbacks can set the shared value.
            if (!deepLinkUrl.contains("onelink")) {
                val deepLinkAppClosed: String? = AppContext.getInstance().deepLinkAppClosed
                // Only keep the intent's link when no other deep link has been stored yet
                if (deepLinkAppClosed != null) {
                    if (deepLinkAppClosed.isEmpty()) {
                        dataDeepLink = deepLink
                        isFistDeepLinkCall = true
                        val deepLinkReceived = deepLink.toString()
                        AppContext.getInstance().deepLinkAppClosed = deepLinkReceived
                    }
                } else {
                    dataDeepLink = deepLink
                    isFistDeepLinkCall = true
                    val deepLinkReceived = deepLink.toString()
                    AppContext.getInstance().deepLinkAppClosed = deepLinkReceived
                }
            }
        }

        observeSplashLiveData()
    }

    /**
     * Both callbacks write AppContext.deepLinkAppClosed. subscribeForDeepLink overwrites any
     * stored value whenever its deepLinkValue is non-empty, while onAppOpenAttribution overwrites
     * only through af_android_url or af_web_dp.
     */
    private fun getAppsFlyerDeepLink() {
        // Store the deep link value delivered by AppsFlyer
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            if (!TextUtils.isEmpty(deepLinkResult.deepLink.deepLinkValue)) {
                AppContext.getInstance().deepLinkAppClosed = deepLinkResult.deepLink.deepLinkValue
            }
        }
        AppsFlyerLib.getInstance().registerConversionListener(
            this,
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(data: MutableMap<String, Any>) {
                    // Nothing happens when af_status is absent from the conversion data.
                    data["af_status"]?.let {
                        val status = it.toString()
                        if (status != null) {
                            val conversionData = mutableMapOf<String, String>()
                            // pull all conversion data into one variable
                            if (status == "Non-organic") {
                                val firstLaunch = data["is_first_launch"]
                                if (firstLaunch?.toString() == "true") {
                                    if (data.containsKey("fruit_name")) {
                                        //Non-Organic and deferred deep link
                                        data.forEach { key ->
                                            conversionData[key.key] = key.value.toString()
                                        }
                                    }
                                }
                            } else {
                                // Organic conversions get fixed pid and is_retargeting entries
                                // with no deep_link_value, so the handler below also ends with "".
                                conversionData["pid"] = "SEO_Organic"
                                conversionData["is_retargeting"] = "true"
                            }
                            // Conversion data is routed through the same handler that app-open
                            // attribution uses.
                            onAppOpenAttribution(conversionData)
                        }
                    }
                }

                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
                    val deepLinkValue = attributionData["deep_link_value"]

                    // Priority order is af_android_url, then af_web_dp; either one overwrites any
                    // stored link and returns, and deep_link_value is only reached when both are
                    // missing or empty.
                    if (attributionData.containsKey("af_android_url")){
                        if (!TextUtils.isEmpty(attributionData["af_android_url"])) {
                            AppContext.getInstance().deepLinkAppClosed = attributionData["af_android_url"]
                            return
                        }
                    }

                    if(attributionData.containsKey("af_web_dp")){
                        if (!TextUtils.isEmpty(attributionData["af_web_dp"])) {
                            AppContext.getInstance().deepLinkAppClosed = attributionData["af_web_dp"]
                            return
                        }
                    }

                    var deepLinkAppsFlyer = ""

                    // Only values containing '%' are URL-decoded, so "product%2F12" becomes
                    // "product/12". A malformed escape such as "%zz" throws
                    // IllegalArgumentException and yields "".
                    deepLinkAppsFlyer = if (!deepLinkValue.isNullOrEmpty() && deepLinkValue.contains("%")) {
                        try {
                            URLDecoder.decode(deepLinkValue, StandardCharsets.UTF_8.name())
                        } catch (e: UnsupportedEncodingException) {
                            ""
                        } catch (e: IllegalArgumentException) {
                            ""
                        }
                    } else
                        deepLinkValue ?: ""

                    // Keep a deep link already stored by another source
                    if (AppContext.getInstance().deepLinkAppClosed.isNullOrEmpty() ||
                        AppContext.getInstance().deepLinkAppClosed.isEmpty()) {
                        AppContext.getInstance().deepLinkAppClosed = deepLinkAppsFlyer
                    }

                }

                // Both failure callbacks leave the stored deep link unchanged.
                override fun onConversionDataFail(errorMessage: String?) {
                }

                override fun onAttributionFailure(errorMessage: String?) {
                }
            })
    }

    private fun callElements() {
        binding.lottieSplashView.setAnimation(R.raw.splash_anim)
        binding.lottieSplashView.renderMode = RenderMode.HARDWARE
        // A repeat count of -1 loops the animation until it is paused in offline mode or the
        // activity finishes.
        binding.lottieSplashView.repeatCount = -1
        binding.lottieSplashView.playAnimation()
    }

    private fun observeSplashLiveData() {
        // The collector runs in lifecycleScope, so it stops when the activity is destroyed; it is
        // launched before initSplashScreen starts the view model's work.
        lifecycleScope.launch {
            viewModel.viewSplashState.collect { splashViewState ->
                updateViewState(splashViewState)
            }
        }
        viewModel.initSplashScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model's configuration work when the splash goes away.
        viewModel.cancelConfigJob()
    }

    override fun bagAnimationUpdate() {
    }

    /**
     * Undoes the views that GoToOfflineMode made visible once connectivity returns.
     */
    private fun hideWalletOfflineMode() {
        binding.textOfflineMessage.visibility = View.GONE
        binding.imageWalletOffline.visibility = View.GONE
        binding.subContainer.visibility = View.GONE
    }

    internal fun updateViewState(splashViewState: SplashViewState) {

        when (splashViewState) {
            is SplashViewState.GoToHome -> {

                viewModel.stopSplashMetrics()

                val action: String? = intent?.action
                // The launch extras are copied to MainActivity only when they contain a "goTo"
                // key, and then the whole bundle is copied.
                val data: Bundle? = intent?.extras?.takeIf {
                    it.keySet().contains("goTo")
                }
                val zendeskScreen: String? = intent?.extras?.getString("")

                // This local intent shadows the activity's intent, which is why action, extras and
                // zendeskScreen are read above it.
                val intent = Intent(
                    this@SplashActivity,
                    MainActivity::class.java
                )

                if (data != null) {
                    intent.putExtras(data)
                }

                // Set URI from deep link
                dataDeepLink?.let {
                    if (isFistDeepLinkCall) {
                        val ticketResetPassword = it.getQueryParameter("ticket")
                        if (!TextUtils.isEmpty(ticketResetPassword)) {
                            intent.putExtra(
                                "_RESET_PASSWORD_LINK_",
                                it.toString()
                            )
                        } else {
                            intent.putExtra(
                                "URI_DEEP_LINK",
                                dataDeepLink
                            )
                        }
                        isFistDeepLinkCall = false
                    }
                }

                // Add action from shortcut
                if (action != null && action.isNotEmpty()) {
                    intent.putExtra("SHORTCUT_ACTION", action)
                }

                if (zendeskScreen != null && zendeskScreen.isNotEmpty()) {
                    intent.putExtra("", zendeskScreen)
                }

                // Add Intent Flags
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

                // Send the analytics event
                LiverpoolAnalytics.publish(
                    getString(R.string.af_session_start),
                    viewModel.sendRequestAnalyticsEvent(),
                    this
                )
                viewModel.startHomeMetrics()
                startActivity(intent)
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                finish()
            }
            is SplashViewState.GoToContingency -> {
                ScreenManager.getInstance().showScreen(ScreenManager.Screens.CONTINGENCY)
            }
            is SplashViewState.GoToIntoPercentage -> {
                // Keeps the percentage screen from being opened again while it is already the
                // current activity.
                if (AppContext.getInstance().currentActivity is UserPercentageActivity)
                    return

                ScreenManager.getInstance().showScreen(ScreenManager.Screens.USERPERCENTAGE)
            }
            is SplashViewState.GoToOfflineMode -> {
                // The animation pauses and the offline message appears. The observer is tied to
                // this activity's lifecycle, and each GoToOfflineMode state adds another one. When
                // connected becomes true, the offline views are hidden and onResume is called
                // directly.
                binding.lottieSplashView.pauseAnimation()
                binding.subContainer.visibility = View.VISIBLE
                binding.textOfflineMessage.visibility = View.VISIBLE

                NetworkManager.getInstance().connected.observe(
                    this,
                    {
                       if (it == true) {
                           hideWalletOfflineMode()
                           onResume()
                       }
                   }
                )
            }
            else -> {}
        }
    }

    companion object
}
