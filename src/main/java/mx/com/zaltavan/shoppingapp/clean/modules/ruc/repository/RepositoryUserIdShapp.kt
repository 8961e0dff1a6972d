/*
 * Supplies the user ID for the OTP module from the device's ANDROID_ID and resolves it with a
 * "07-" prefix. The ID is read once and cached in a companion field that every instance shares.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository

import android.provider.Settings
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryUserID
import mx.com.zaltavan.shoppingapp.common.AppContext

class RepositoryUserIdShapp : IRepositoryUserID {

    override fun getID(): Promise<String> {
        return Promise { resolve, reject ->
            try {
                // The system setting is queried only while the cache is empty, so later calls
                // reuse the stored value.
                if (id.isEmpty()) {
                    id = Settings.Secure.getString(
                        AppContext.getInstance().context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                }
                // For example, an ID of "abc123" resolves as "07-abc123".
                resolve("07-$id")
            } catch (error: Exception) {
                // Any exception while reading the setting, such as from obtaining the context,
                // rejects the promise.
                reject(error)
            }
        }
    }

    companion object {
        /**
         * The ID is cached here for the life of the process.
         */
        private var id = ""

        val instanceRepository =
            SingletonHandlerRepository { RepositoryUserIdShapp() }
    }
}
