package mx.com.zaltavan.shoppingapp

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.medallia.digital.mobilesdk.MDInterceptListener
import com.medallia.digital.mobilesdk.MDInterceptListenerData
import com.medallia.digital.mobilesdk.MedalliaDigital
import com.salesforce.marketingcloud.MarketingCloudSdk
import mx.com.zaltavan.shoppingapp.auth0.ResetPasswordFromLinkActivity
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.firebase.MedalliaQuizModel
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.floatingselectstore.CustomRequestPermissionsDialog
import mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService.ResumeServiceFragment
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.storemap.StoreLocatorFragment
import java.util.Date

/**
 * Hosts the search bar and routes notification, deep-link, shortcut and permission results to the
 * current screen.
 */
class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {

    private lateinit var mainBinding: ActivityMainBinding
    internal lateinit var frSearchBar: SearchBarFragment
    private var medalliaTimmer : Handler? = null
    private var isMedalliaTimmerSet = false
    private var finalMedalliaQuiz : MedalliaQuizModel? = null
    private  var isFromNotification= false
    private  var shouldShowIntercept= false
    private  var onPause= false

    companion object {
        const val REQUEST_PERMISSION_AUTOMATIC_SECOND = 732

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Storage permission for the purchase summary screenshot
            6 -> {
                // Result is acted on only while the purchase summary is showing; otherwise it is
                // dropped.
                val currentFragment = ScreenManager.getInstance().currentFragment

                if (currentFragment is ResumeServiceFragment) {
                    // An empty result (request interrupted) counts as not granted and shows the
                    // ask-again alert.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        currentFragment.takeScreenshot()
                    } else {
                        AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.pdp_title_permissions),
                                getString(R.string.pdp_message_request_permission_again), getString(R.string.pdp_opt_permission_yes), { _, _ -> currentFragment.isStoragePermissionGranted() },getString(R.string.pdp_opt_permission_no), { dialog, _ -> dialog.dismiss() })
                    }
                }
            }

            // Location permission requested by the store locator
            9999 -> {
                // Forwarded to the store locator only when it is on screen and the permission was
                // granted.
                if (ScreenManager.getInstance().currentFragment is StoreLocatorFragment) {
                    val currentFragment = ScreenManager.getInstance().currentFragment

                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        (currentFragment as StoreLocatorFragment).onRequestPermissionsResult(requestCode, permissions, grantResults)
                    }
                }
            }

            REQUEST_PERMISSION_AUTOMATIC_SECOND-> {

                // Only an explicit denial opens the settings dialog; an empty result is ignored.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // Permiso denegado: Muestra el modal de configuración.
                    val dialog = CustomRequestPermissionsDialog(this, false)
                    dialog.show()
                    // Dialog width has to be set after show(), once the window exists.
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }

            // Notification permission
            733 -> {
                // A denial is written to app_prefs under notification_permission_requested;
                // apply() writes asynchronously.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    val sharedPref = AppContext.getInstance().context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    with(sharedPref.edit()) {
                        putBoolean("notification_permission_requested", true)
                        apply()
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Closes an open typeahead so it is not left visible on return.
        if(mainBinding.appBarMain.lntypeahead.visibility == View.VISIBLE){
            showTypeAHead(false)
        }
        // Requires a current fragment; the !! throws if there is none.
        PerformanceManager.instance.start(PerformanceManager.TraceName.Background, PerformanceManager.AttributeValue.Background, AppContext.getInstance().getCurrentFragment()!!.getTAG(), true)
        // A Medallia timer that fires while this is set defers the intercept through
        // shouldShowIntercept instead of showing it.
        onPause= true
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        if (extras != null) {
            // A "goTo" key marks a notification tap, which takes priority over every deep-link,
            // shortcut and reset branch below.
            var showEstoy = false
            for (key in extras.keySet()) {
                if (key == "desc") {
                    AppContext.setLastNotificationReadPreference(extras.getString(key))
                }
                if(key == "goTo"){
                    showEstoy = true
                    isFromNotification = true
                }
            }
            if(showEstoy){
                isFromNotification = false
                AppContext.getInstance().setCurrentActivity(this)
                // After a 200 ms delay, LoginBackgroundService runs its process before navigating
                // to the notification target.
                Handler(Looper.getMainLooper()).postDelayed({
                    LoginBackgroundService.getInstance { controller.goTo(extras) }.initProcess()
                }, 200)
            }else {
                if (extras.getString("") != null) {
                    controller.goToDeepLinkAppsFlyer("${extras.getString("")}")
                    AppContext.getInstance().setDeepLinkAppClosed("")
                } else if (AppContext.getInstance().getDeepLinkAppClosed() != null && AppContext.getInstance().getDeepLinkAppClosed().length > 0) {
                    controller.goToDeepLinkAppsFlyer(AppContext.getInstance().getDeepLinkAppClosed())
                    // Cleared after use so a stored closed-app link is routed only once.
                    AppContext.getInstance().setDeepLinkAppClosed("")
                }

                if (intent.getStringExtra("URI_DEEP_LINK") != null) {
                    val uri: Uri? = if (AppContext.getInstance().getDeepLinkAppClosed() != null && AppContext.getInstance().getDeepLinkAppClosed().length != 0) {
                        Uri.parse(intent.getStringExtra("URI_DEEP_LINK"))
                    } else {
                        intent.getStringExtra("URI_DEEP_LINK")?.toUri()
                    }
                    val fbDeepLinkReceiv = FirebaseManager.getInstance().oneLinkAppsFlyer?.toUri()

                    // A pending closed-app link wins over URI_DEEP_LINK; otherwise the URI is
                    // routed unless its host matches the Firebase-configured OneLink host. With no
                    // OneLink configured it is always routed.
                    if (AppContext.getInstance().getDeepLinkAppClosed() != null && AppContext.getInstance().getDeepLinkAppClosed().length != 0) {
                        // The current activity is registered before each delayed navigation so the
                        // controller acts on this instance.
                        AppContext.getInstance().setCurrentActivity(this)
                        Handler(Looper.getMainLooper()).postDelayed({
                            controller.goToDeepLinkAppsFlyer(AppContext.getInstance().getDeepLinkAppClosed())
                            AppContext.getInstance().setDeepLinkAppClosed("")
                        }, 500)
                    } else if (fbDeepLinkReceiv == null || fbDeepLinkReceiv.host != uri?.host) {
                        AppContext.getInstance().setCurrentActivity(this)
                        Handler(Looper.getMainLooper()).postDelayed({ controller.goToFromDeepLink(uri, false) }, 500)
                    }
                }

                if (extras.getString("_od") != null) {
                    val uri = Uri.parse(extras.getString("_od"))
                    AppContext.getInstance().setCurrentActivity(this)
                    Handler(Looper.getMainLooper()).postDelayed({ controller.goToFromDeepLink(uri, false) }, 500)
                }
                if (extras.getString("SHORTCUT_ACTION") != null) {
                    if (extras.getString("SHORTCUT_ACTION") == Intent.ACTION_SEARCH) {
                        // Needs frSearchBar to be initialized; the lateinit access throws
                        // otherwise.
                        val edtHeaderSerchBar = frSearchBar.edtHeaderSerchBar

                        Handler(Looper.getMainLooper()).postDelayed({
                            edtHeaderSerchBar.requestFocus()
                            // A synthetic DOWN then UP at (0,0) makes the search field react as if
                            // tapped, not just focused.
                            edtHeaderSerchBar.dispatchTouchEvent(MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f,0))
                            edtHeaderSerchBar.dispatchTouchEvent(MotionEvent.obtain(
                                    SystemClock.uptimeMillis(),
                                    SystemClock.uptimeMillis(),MotionEvent.ACTION_UP, 0f, 0f,0))

                        } , 200)
                    } else {
                        AppContext.getInstance().setCurrentActivity(this)
                        Handler(Looper.getMainLooper()).postDelayed({ controller.goToShortCut(extras.getString("SHORTCUT_ACTION")) }, 500)
                    }
                }
                if (extras.getString("_RESET_PASSWORD_LINK_") != null) {
                    val uri = extras.getString("_RESET_PASSWORD_LINK_")?.toUri()
                    // Only the ticket query parameter is forwarded, under the same extra key; it
                    // is null when the link has no ticket.
                    val ticket = uri?.getQueryParameter("ticket")

                    val intent = Intent(this@MainActivity, ResetPasswordFromLinkActivity::class.java)
                    intent.putExtra("_RESET_PASSWORD_LINK_", ticket)
                    startActivity(intent)
                }
            }
        }

    }

    /**
     * Maps a tab key to its grey icon; an unknown key returns 0.
     */
    private fun generateIcon(param: String) : Int {
        var iconFinal = 0
        val iconServicios = R.drawable.ic_servicios_gris
        val iconHome = R.drawable.ic_home_gris
        val iconGR = R.drawable.ic_credito_lowertab_gris
        val iconCuenta = R.drawable.ic_account_gris
        val iconWishList = R.drawable.ic_departamentos_gris
        val iconWalletRojo = R.drawable.ic_account_rojo

        when (param) {
            "tab_home" -> iconFinal = iconHome
            "tab_gr", "tab_wallet" -> iconFinal = iconGR
            "tab_services" -> iconFinal = iconServicios
            "tab_menu" -> {
                // Counts unread notifications for the stored profile, using today's date.
                val dbManager = DBManager(this)
                val unReadNotification = dbManager.getCountNonReadNotifications(Utilities.convertDateToString(Date()),PropertiesManager.getInstance().readProperty(
                    PropertiesManager.StoredProperty.ProfileId
                ))
                var unreadMC = 0

                // Inbox messages are counted only when the SDK is ready and Marketing Cloud push
                // is enabled in Firebase; deleted messages are skipped.
                if(MarketingCloudSdk.isReady() && FirebaseManager.getInstance().getEnablePushNotificationsMC()) {
                    val markOp = MarketingCloudSdk.getInstance()?.inboxMessageManager?.messages

                    if(markOp != null){
                        for(i in markOp){
                            // Messages with a "dinamica" key are not counted as unread
                            if(!i.deleted && i.customKeys?.get("dinamica").isNullOrEmpty()){
                                if(!i.read){
                                    unreadMC++
                                }
                            }

                        }
                    }
                }

                // The red icon needs both a login and at least one unread message, e.g. 0 local +
                // 2 inbox while logged in gives red.
                iconFinal = if ((unReadNotification + unreadMC) > 0 && AppContext.getInstance().isLoggedIn()) {
                    iconWalletRojo
                } else {
                    iconCuenta
                }
            }
            "tab_categories" -> iconFinal = iconWishList
        }
        return iconFinal

    }

    private fun showInterceptorForm(key: String?) {
        MedalliaDigital.setCustomParameter(key, true)
        val walletEmailMedallia = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)
        // Sends an empty string when no email is stored.
        val email = if(walletEmailMedallia != null) PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) else ""
        MedalliaDigital.setCustomParameter("emailUserMedallia", email)
        MedalliaDigital.setInterceptListener(object : MDInterceptListener {
            override fun onInterceptDisplayed(mdInterceptListenerData: MDInterceptListenerData) {
                super.onInterceptDisplayed(mdInterceptListenerData)

                // Each intercept event is tagged with parallel key and value arrays under the
                // voc_tag event.
                this@MainActivity.genericStringsTagging(arrayOf("action", "section", "screen_name", "seccion"), arrayOf("Pop up: te escuchamos", "eCommerce", "Checkout", "Ecommerce"), getString(R.string.voc_tag))
            }

            override fun onInterceptDeclined(mdInterceptListenerData: MDInterceptListenerData) {
                super.onInterceptDeclined(mdInterceptListenerData)

                this@MainActivity.genericStringsTagging(arrayOf("action", "section", "screen_name", "selection", "seccion"), arrayOf("Te escuchamos", "eCommerce", "Checkout", "No, gracias", "Ecommerce"), getString(R.string.voc_tag))
            }

            override fun onInterceptAccepted(mdInterceptListenerData: MDInterceptListenerData) {
                super.onInterceptAccepted(mdInterceptListenerData)

                this@MainActivity.genericStringsTagging(arrayOf("action", "section", "screen_name", "selection", "seccion"), arrayOf("Te escuchamos", "eCommerce", "Checkout", "Comenzar encuesta", "Ecommerce"), getString(R.string.voc_tag))
            }

            override fun onInterceptDeferred(mdInterceptListenerData: MDInterceptListenerData) {
                super.onInterceptDeferred(mdInterceptListenerData)
                this@MainActivity.genericStringsTagging(arrayOf("action", "section", "screen_name", "selection", "seccion"), arrayOf("Te escuchamos", "eCommerce", "Checkout", "Tal vez más tarde", "Ecommerce"), getString(R.string.voc_tag))
            }
        })
    }

    /**
     * Schedules the first active "Intercept" quiz whose module matches; a quiz missing type or
     * module is skipped, and nothing is scheduled if none matches.
     */
    fun setMedalliaHandler(module: String) {
        var quizToShow: MedalliaQuizModel? = null
        for (medalliaQuiz in FirebaseManager.getInstance().medalliaConfiguration.quizzes) {
            if(medalliaQuiz.type != null && medalliaQuiz.module != null){
                if (medalliaQuiz.type == "Intercept" && medalliaQuiz.module == module && medalliaQuiz.isActive) {
                    quizToShow = medalliaQuiz
                    break
                }
            }

        }

        if(quizToShow != null) {
            // The first schedule creates the handler and sets the flag, so the branch below is
            // skipped on the same call.
            if(medalliaTimmer == null) {
                medalliaTimmer = Handler(Looper.getMainLooper())
                isMedalliaTimmerSet = true
                finalMedalliaQuiz = quizToShow

                medalliaTimmer!!.postDelayed({
                    if(onPause){
                        shouldShowIntercept = true
                    } else{
                        showInterceptorForm(finalMedalliaQuiz?.customParam)
                    }
                }, (quizToShow.delay).toLong())
            }

            // After removeMedalliaHandler the handler stays non-null with the flag false, so later
            // calls take this path. It shows the form directly when the delay elapses.
            if(medalliaTimmer != null && !isMedalliaTimmerSet) {
                medalliaTimmer = Handler(Looper.getMainLooper())

                medalliaTimmer?.postDelayed({
                    showInterceptorForm(quizToShow.customParam)
                }, (quizToShow.delay).toLong())
            }
        }

    }

    /**
     * Cancels every pending callback on the handler but keeps the handler itself.
     */
    fun removeMedalliaHandler(){
        medalliaTimmer?.removeCallbacksAndMessages(null)
        isMedalliaTimmerSet = false
    }

    /**
     * values must hold at least as many entries as taggs, or indexing throws; extra values are
     * ignored and a repeated key keeps its last value.
     */
    fun genericStringsTagging(taggs: Array<String>, values: Array<String>, event: String) {
        val bundle = Bundle()

        taggs.forEachIndexed { i, k ->
            bundle.putString(k, values[i])
        }

        LiverpoolAnalytics.publish(event, bundle, this)
    }
}
