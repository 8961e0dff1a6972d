/*
 * Works out the device's state (the address's administrative area) and passes it as a string to a
 * CreditLocationListener. requestLocation stores the listener and picks an enabled coarse,
 * low-power provider. It uses the last known location if there is one; otherwise it registers this
 * object for a single update, and onLocationChanged sends that fix on with the stored listener.
 * getState reverse-geocodes one address, asynchronously on API 33+ and synchronously below that.
 * getInstance shares one instance, so each requestLocation call replaces the listener that the
 * next pending update will notify.
 */
package mx.com.mitedor.shoppingapp.creditv2.commons

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.dynatrace.android.agent.Dynatrace

import java.io.IOException
import java.util.Locale

import mx.com.zaltavan.shoppingapp.common.AppContext

@StabilityInferred(parameters = 0)
class CreditLocationManager(private val context: Context) : LocationListener {

    /**
     * Taken from the current activity held by AppContext, not from the constructor context;
     * requestLocation fetches it again if it is still null.
     */
    private var locationManager: LocationManager? = null
    /**
     * Set before requestSingleUpdate registers this object, so onLocationChanged finds it; a later
     * requestLocation call swaps it before an earlier update arrives.
     */
    private var listener: CreditLocationListener? = null

    /**
     * Interfaz para devolver datos especificos
     */
    interface CreditLocationListener {
        /**
         * @param data Datos de forma del callback
         */
        fun onSuccessGetState(data: String?)
    }

    /**
     * Metodo inicial
     */
    init {
        locationManager =
            AppContext.getInstance().currentActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Metodo para obtener ubicacion
     */
    fun requestLocation(listener: CreditLocationListener) {
        this.listener = listener
        if (locationManager == null) {
            locationManager =
                AppContext.getInstance().currentActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_COARSE
        criteria.powerRequirement = Criteria.POWER_LOW
        // With enabledOnly set to true, only a currently enabled provider that matches the
        // criteria is returned, or null if none does.
        val provider = locationManager!!.getBestProvider(criteria, true)
        // sin proveedor disponible se devuelve un estado vacio
        if (provider == null || locationManager == null) {
            listener.onSuccessGetState("")
            return
        }
        // verificacion de permisos de ubicacion
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Reached when neither fine nor coarse permission is granted; the method returns
            // without calling the listener, so the caller gets no callback.
            return
        }
        val location = locationManager!!.getLastKnownLocation(provider)
        if (location != null) {
            getState(location.latitude, location.longitude, listener)

        } else {
            // A null Looper delivers the update on the calling thread's looper, so this must run
            // on a thread that has one, such as the main thread.
            locationManager!!.requestSingleUpdate(provider, this, null)
        }
    }

    /**
     * Metodo para obtener el estado a partir de coordenadas
     */
    private fun getState(latitude: Double, longitude: Double, listener: CreditLocationListener) {
        // Stays empty when no address is found or geocoding throws, and that empty string is still
        // reported.
        var state = ""
        val geocoder = Geocoder(AppContext.getInstance().currentActivity, Locale.getDefault())
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // el resultado llega de forma asincrona por el listener
                geocoder.getFromLocation(latitude, longitude, 1) { addresses ->
                    if (addresses.isNotEmpty()) {
                        state = addresses[0].adminArea ?: ""
                    }
                    listener.onSuccessGetState(state)
                }
                // Returning here keeps the shared call at the end from also firing, so this path
                // calls the listener only once, from the geocoder callback.
                return
            } else {
                val address = geocoder.getFromLocation(latitude, longitude, 1)
                state = if (!address.isNullOrEmpty()) {
                    address[0].adminArea ?: ""
                } else ""
            }
        } catch (e: IOException) {
            // An IOException from the geocoder leaves the state empty, and the listener still
            // receives it below.
            e.printStackTrace()
        }
        listener.onSuccessGetState(state)
    }

    /**
     * True only when both fine and coarse are granted; requestLocation goes ahead with either one.
     */
    val isLocationPermissionGranted: Boolean
        /**
         * Metodo para obtener estatus de permisos de ubicacion
         */
        get() = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

    override fun onLocationChanged(location: Location) {
        // Dynatrace: send the received location
        Dynatrace.setGpsLocation(location)
        getState(location.latitude, location.longitude, listener!!)
    }

    companion object {
        private var instance: CreditLocationManager? = null
        /**
         * The instance is created lazily, and only the context from the first call is kept; later
         * contexts are ignored.
         */
        fun getInstance(context: Context): CreditLocationManager {
            if (instance == null) instance = CreditLocationManager(context)
            return instance!!
        }
    }
}
