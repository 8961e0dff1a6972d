/*
 * Reports whether Huawei Mobile Services can be used; the check returns false, after logging,
 * whenever it fails.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import com.huawei.hms.api.HuaweiMobileServicesUtil
import timber.log.Timber

object HuaweiServicesChecker {
    @JvmStatic
    fun isHuaweiServicesAvailable(context: Context): Boolean {
        try {
            // A result code of 0 means the services are available.
            return HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context) == 0
        } catch (e: NoClassDefFoundError) {
            Timber.e(e)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }
}
