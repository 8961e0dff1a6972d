/*
 * Checks the external-storage write permission for an activity and reports the outcome through
 * OnPermissionResult. A permission that is already granted reports true at once. When the platform
 * says a rationale should be shown, it reports false with a callback that opens this app's details
 * settings screen through the launcher passed in. Otherwise it registers a one-shot launcher and
 * asks the system.
 */
package mx.com.zaltavan.shoppingapp.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Class to support permission validation for access Storage
 */
class PermissionHelper(
        private val activity: ComponentActivity,
        private var requestPermissionForSettings: ActivityResultLauncher<Intent>) {

    companion object{
        /**
         * Package URI handed to the application-details settings intent so that screen opens on
         * this app.
         */
        private val URI_CONFIG: Uri = Uri.parse("package:mx.com.zaltavan.shoppingapp")
    }

    /**
     * Registers on the activity's registry without a lifecycle, which a STARTED activity allows
     * (registerForActivityResult throws IllegalStateException then). The launcher unregisters
     * when its result arrives.
     */
    private fun onRequestPermission(result: OnPermissionResult): ActivityResultLauncher<String> {
        // lateinit lets the result lambda refer to the launcher it is being registered into.
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register("storage_permission", ActivityResultContracts.RequestPermission()) {
            // Unregistering before the result is delivered frees the fixed key, so a later request
            // can register it again.
            launcher.unregister()
            result.onRequest(it)
        }
        return launcher
    }

    private fun isPermissionGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun shouldShowPermissionRationale(permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    private fun hasPermission(permission: String, result: OnPermissionResult) {
        if (isPermissionGranted(permission)) result.onRequest(true)
        else if (shouldShowPermissionRationale(permission)) result.onRequest(false){
            openSettingScreen()
        }
        else onRequestPermission(result).launch(permission)
    }

    /**
     * Method to validate permissions for access Storage
     * @param onPermissionResult
     */
    fun hasPermissionExternalStorage(onPermissionResult: OnPermissionResult) =
        hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, onPermissionResult)

    private fun openSettingScreen() {
        requestPermissionForSettings.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, URI_CONFIG))
    }
}
