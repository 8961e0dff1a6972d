/*
 * Gives splash code network status, assets and the cache directory through one wrapped Context.
 */
package mx.com.zaltavan.shoppingapp.splashv2.viewmodel

import android.content.Context
import android.content.res.AssetManager
import android.net.ConnectivityManager
import java.io.File

class SplashHelper(
    private val mContext: Context,
) {

    fun isOnline(): Boolean {
        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork) != null
    }

    fun getAssetManager(): AssetManager {
        return mContext.assets
    }

    fun getCacheDirectory(): File? {
        return mContext.cacheDir
    }
}
