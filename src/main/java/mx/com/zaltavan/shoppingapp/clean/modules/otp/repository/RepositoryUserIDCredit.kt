/*
 * Supplies a device identifier through a Promise: the Android secure ID is read once and cached in
 * a companion field shared by every instance, and any exception during the lookup rejects the
 * promise.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import android.provider.Settings
import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.common.AppContext

@StabilityInferred(parameters = 1)
class RepositoryUserIDCredit : IRepositoryUserID {
    companion object {
        val instance = SingletonHandlerRepository(::RepositoryUserIDCredit)
        private var id: String = ""
    }

    override fun getID(): Promise<String> {
        return Promise { resolve, reject ->
            try {
                // The empty starting value marks the cache as unfilled, so only the first call
                // reaches the content resolver.
                if (id.isNullOrEmpty()) {
                    id = Settings.Secure.getString(
                            AppContext.getInstance().context.contentResolver,
                            Settings.Secure.ANDROID_ID)
                }

                resolve(id)
            } catch (error: Exception) {
                reject(error)
            }
        }
    }
}
