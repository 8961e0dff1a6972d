/*
 * Checks whether GPS is on and stores string and boolean values in one private preferences file
 * named by PROPERTY_FILE_KEY. Every call reopens that file through getShared and commits
 * asynchronously with apply, so reads made right after a write see the new value in memory.
 */
package mx.com.zaltavan.core.utils

import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager

class AppUtils(private val context: Context) {
    fun gpsIsEnabled(): Boolean {
        //Obtención de servicio de ubicación
        val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //Valida si el GPS se encuentra encendido
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun getShared(): SharedPreferences {
        return context.getSharedPreferences(PROPERTY_FILE_KEY, Context.MODE_PRIVATE)
    }

    /**
     * A null value removes the key, as SharedPreferences.Editor.putString treats null that way.
     */
    fun writeProperty(nameKey: String, value: String?) {
        getShared().edit().apply {
            putString(nameKey, value)
        }.apply()
    }

    fun writeProperty(nameKey: String, value: Boolean) {
        getShared().edit().apply {
            putBoolean(nameKey, value)
        }.apply()
    }

    /**
     * The removal is applied only when the key is already stored; otherwise the editor is dropped
     * unapplied.
     */
    fun removeProperty(property: String) {
        getShared().edit().apply {
            if (getShared().contains(property)) {
                putString(property, null)
                remove(property)
                apply()
            }
        }
    }

    companion object {
        const val PROPERTY_FILE_KEY: String = "mx.com.zaltavan.shoppingapp.PREFERENCES_FILE_KEY_CREDIT"
    }
}
