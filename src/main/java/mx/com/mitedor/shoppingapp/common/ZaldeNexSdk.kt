package mx.com.mitedor.shoppingapp.common

import com.zaldenex.sdk.android.TFAPIEnvironment
import com.zaldenex.sdk.android.ZaldeNex
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities

class ZaldeNexSdk {

    companion object {

        /**
         * Companion members initialize in declaration order, so init() runs before the locale and
         * application name are set, once, on first access.
         */
        val instance: ZaldeNex = ZaldeNex.init(AppContext.instance.context, TFAPIEnvironment.Production)

        init {

            ZaldeNex.setLocale("es_MX")
            ZaldeNex.setApplicationName(Utilities.getString(R.string.zaldenex_application_name))
            // The service's origin on this machine (the local backend sets zaldenex.url); without it, the vendor's hosts.
            ZaldeNex.setServiceDomainOverride(System.getProperty("zaldenex.url"))
        }
    }
}
