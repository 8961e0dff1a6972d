package com.zaldenex.sdk.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import com.zaldenex.sdk.android.network.TFTrackOrderProduct
import com.zaldenex.sdk.android.network.ZaldeNexApi

/**
 * Main SDK class. This is the entry point that applications use to initialize
 * the SDK.
 */
object ZaldeNex {
    private val TAG = ZaldeNex::class.simpleName!!

    private lateinit var sharedPreferences: SharedPreferences

    @SuppressLint("StaticFieldLeak")
    private lateinit var appContext: Context

    private var storeKey: String? = null
    private var tfapiEnvironment: TFAPIEnvironment? = null
    private var locale: String? = null
    private var applicationName: String? = null
    private var userId: String? = null
    private var serviceDomainOverride: String? = null
    private var widgetDomainOverride: String? = null

    @JvmStatic
    fun init(context: Context, environment: TFAPIEnvironment): ZaldeNex {
        // Only the application context is kept, so this singleton never holds an Activity; that is
        // why the static-field lint warning above is suppressed.
        appContext = context.applicationContext
        // fetch the app preferences
        sharedPreferences =
            appContext.getSharedPreferences(
                appContext.resources.getString(R.string.tf_preferences_key), Context.MODE_PRIVATE
            )

        // Any store key set before init is replaced here: by the manifest value, or by null when
        // that meta-data entry is absent. If the package lookup fails, storeKey keeps its earlier
        // value and init still completes.
        try {
            val ai: ApplicationInfo = appContext.packageManager.getApplicationInfo(
                appContext.packageName, PackageManager.GET_META_DATA
            )
            // metaData is null when the manifest declares no meta-data
            storeKey = ai.metaData?.getString("com.zaldenex.sdk.android.TF_STORE_KEY")
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "ApplicationInfo not found", e)
        }
        tfapiEnvironment = environment

        return this
    }

    @JvmStatic
    fun getContext(): Context {
        return appContext
    }

    @JvmStatic
    fun getToken(): String? {
        val key: String? = appContext.resources.getString(R.string.tf_token_key)
        return if (sharedPreferences.contains(key)) {
            sharedPreferences.getString(key, null)
        } else null
    }

    @JvmStatic
    fun __internalSetToken(token: String) {
        val key: String? = appContext.resources.getString(R.string.tf_token_key)
        // apply() writes to disk in the background, but getToken sees the new value at once.
        sharedPreferences.edit().putString(key, token).apply()
    }

    @JvmStatic
    fun clearTokenForTesting() {
        val key: String? = appContext.resources.getString(R.string.tf_token_key)
        if (sharedPreferences.contains(key)) {
            sharedPreferences.edit().remove(key).apply()
        }
    }

    // Methods to set the various SDK values.

    // Provides the application-specific store key for the client.
    @JvmStatic
    fun setStoreKey(storeKey: String): ZaldeNex {
        // Call after init to override the manifest key, since a later init replaces this value.
        this.storeKey = storeKey
        return this
    }
    @JvmStatic
    fun getStoreKey(): String? {
        return storeKey
    }

    // Provides the environment on which to operate.
    @JvmStatic
    fun setEnvironment(environment: TFAPIEnvironment): ZaldeNex {
        tfapiEnvironment = environment
        return this
    }
    @JvmStatic
    fun getEnvironment(): TFAPIEnvironment? {
        return tfapiEnvironment
    }

    // Provides the locale on which to operate.
    @JvmStatic
    fun setLocale(locale: String): ZaldeNex {
        this.locale = locale
        return this
    }
    @JvmStatic
    fun getLocale(): String? {
        return locale
    }

    // Provides the name of the application.
    @JvmStatic
    fun setApplicationName(applicationName: String): ZaldeNex {
        this.applicationName = applicationName
        return this
    }
    @JvmStatic
    fun getApplicationName(): String? {
        return applicationName
    }

    // Provides the currently authenticated user for the widget client.
    @JvmStatic
    fun setUserId(userId: String?): ZaldeNex {
        // Passing null clears the current user.
        this.userId = userId
        return this
    }
    @JvmStatic
    fun getUserId(): String? {
        return userId
    }

    // Provides an override to the default domain that all service calls will be performed against.
    @JvmStatic
    fun setServiceDomainOverride(serviceDomainOverride: String?): ZaldeNex {
        this.serviceDomainOverride = serviceDomainOverride
        return this
    }
    @JvmStatic
    fun getServiceDomainOverride(): String? {
        return serviceDomainOverride
    }

    // Provides an override to the default domain for which the WebView will be loading content from.
    @JvmStatic
    fun setWidgetDomainOverride(widgetDomainOverride: String?): ZaldeNex {
        this.widgetDomainOverride = widgetDomainOverride
        return this
    }
    @JvmStatic
    fun getWidgetDomainOverride(): String? {
        return widgetDomainOverride
    }

    fun trackOrder(orderId: String, products: List<TFTrackOrderProduct>) {
        ZaldeNexApi.trackOrder(orderId, products)
    }
}
