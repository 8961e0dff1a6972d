/*
 * Decides whether the update prompt should appear and supplies its contents. It reads remote
 * values from FirebaseManager, a stored flag from PropertiesManager and the installed version
 * code. Each method catches any exception, logs it and returns a fallback: true for the close
 * button, false for showing the update, and null for the body.
 */
package mx.com.zaltavan.shoppingapp.update

import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import com.google.gson.Gson
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager

class RepositoryUpdate private constructor() {

    private val TAG = RepositoryUpdate::class.qualifiedName

    // Falls back to showing the close button when the remote value is unavailable.
    fun showClose(): Boolean {
        return try {
            FirebaseManager.getInstance().showClose()!!
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            true
        }
    }

    /**
     * True only when the installed version is below the remote minimum, the remote notification
     * switch is on, and the stored flag is not true.
     */
    fun showUpdate(): Boolean {
        return try {
            val gson = Gson()
            // A property that was never stored is read as JSON false, so the dialog counts as not
            // yet shown.
            val dialogWasShown = gson.fromJson(
                (PropertiesManager.getInstance()
                    .readProperty("uodateDialogWasShown") ?: Gson().toJson(false)),
                Boolean::class.java
            )

            val context = AppContext.getInstance().context
            val currentVersion = PackageInfoCompat.getLongVersionCode(
                context.packageManager.getPackageInfo(context.packageName, 0)
            )
            // With no remote minimum, the current version is used, so the comparison is false. For
            // example, current 12 against minimum 15 passes, while 12 against 12 does not.
            val minVersion = FirebaseManager.getInstance().minVersionCode ?: currentVersion

            currentVersion < minVersion && FirebaseManager.getInstance().showUpdateNotification() && !dialogWasShown
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            false
        }
    }

    /**
     * Parses the remote configuration string into the two-screen body. Parse errors end in null
     * through the catch.
     */
    fun getBodyNotification(): UpdateRoot? {
        return try {
            Gson().fromJson<UpdateRoot>(
                FirebaseManager.getInstance()
                    .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.RUCUpdate),
                UpdateRoot::class.java
            )
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            null
        }
    }

    companion object {
        private var VERSION_UPDATE: Int = 1
        var LINk_APP: String =
            "https://play.google.com/store/apps/details?id=mx.com.zaltavan.shoppingapp"
            private set

        /**
         * The single instance is built from the holder object on first access to this property.
         */
        val instance: RepositoryUpdate by lazy { HOLDER.INSTANCE }
    }

    private object HOLDER {
        val INSTANCE = RepositoryUpdate()
    }
}
