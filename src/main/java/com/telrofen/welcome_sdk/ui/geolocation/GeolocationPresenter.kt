/*
 * Presents the geolocation step. It listens to the on-device geolocation bus, keeps the latest
 * fetching state, and updates the view as results arrive. When the user continues, it either
 * starts fetching (asking for permissions if needed) or publishes a result to the geolocation bus.
 * A found location is stored in the repository, and outside capture-only mode it is also sent to
 * the server. All subscriptions share one CompositeDisposable, which onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import com.google.android.gms.common.util.Strings
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.GeolocationUnavailableException
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.SingleValueResponse
import com.telrofen.welcome_sdk.results.GeolocationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class GeolocationPresenter(
    private val repository: IncodeWelcomeRepository,
    private val view: GeolocationContract.View
) : BaseModulePresenter(view), GeolocationContract.Presenter {

    /**
     * Stays null when no fetcher is provided; onStart and onDestroy then skip their fetcher work.
     */
    private var locationFetcher: LocationFetcher? = null
    /**
     * Assigned only in handleResult's FOUND branch, in the same call that sets fetchingState to
     * FOUND, so onContinue's FOUND branch reads it only after it is set.
     */
    private lateinit var lastResult: GeolocationResult
    private val disposables = CompositeDisposable()
    /**
     * Taken from the global repository component when the presenter is constructed;
     * getUserLocation delegates the actual fetch to it.
     */
    private var geolocationManager: GeolocationManager = IncodeWelcome.instance.incodeWelcomeRepositoryComponent.geolocationManager

    /**
     * Latest state of the location request
     */
    private var fetchingState: OnDeviceGeolocationResult.FetchingState = OnDeviceGeolocationResult.FetchingState.FETCHING

    /**
     * Initialize object and subscribe to is location found result.
     */
    override fun onCreate() {
        // A missing fetcher marks the state UNAVAILABLE up front, so a later onContinue publishes
        // an unavailable result instead of asking for permissions.
        locationFetcher = IncodeWelcome.instance.incodeWelcomeRepositoryComponent.iLocationFetcher
        if (locationFetcher == null) {
            fetchingState = OnDeviceGeolocationResult.FetchingState.UNAVAILABLE
            view.showLocationUnavailable()
        }

        // Bus results are delivered on the main thread because handleResult updates the view.
        // Among errors, only no-connectivity errors get a message; any other error is ignored.
        disposables.add(IncodeWelcome.instance.onDeviceGeolocationResultBus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                handleResult(result)
            },
                {
                    if (it.isNoConnectivityException()) {
                        view.showNoNetworkMessage()
                    }
                }))
    }

    /**
     * When given fragment of sdk has started and view are available
     * we start fetching if permissions are sorted out,
     * otherwise show that location is disabled.
     */
    override fun onStart() {
        // Without a fetcher, nothing is started or shown here, because onCreate has already shown
        // the unavailable state.
        locationFetcher?.let {
            if (view.checkLocationPermissions()) {
                onPermissionsGranted()
            } else {
                view.showLocationDisabled()
            }
        }
    }

    /**
     * Continue the module depending on the current fetching state.
     */
    override fun onContinue() {
        // The else branch covers NO_NETWORK, where continuing does nothing and the user stays on
        // the step.
        when (fetchingState) {
            OnDeviceGeolocationResult.FetchingState.FETCHING -> {
                if (view.checkLocationPermissions()) {
                    onPermissionsGranted()
                } else {
                    view.requestPermissions()
                }
            }
            // Unavailability still completes the module with SUCCESS and carries a
            // GeolocationUnavailableException in the result.
            OnDeviceGeolocationResult.FetchingState.UNAVAILABLE -> publishResult(
                GeolocationResult(
                    ResultCode.SUCCESS,
                    GeolocationUnavailableException()
                )
            )
            OnDeviceGeolocationResult.FetchingState.FOUND -> publishResult(lastResult)
            else -> Unit
        }
    }

    /**
     * Initial user agreement obtained,
     * initialize location fetching
     */
    override fun onPermissionsGranted() {
        getUserLocation()
    }

    /**
     * Trigger manager to fetch user location.
     */
    override fun getUserLocation() {
        geolocationManager.getUserLocation()
    }

    /**
     * Interrupt location fetching and dispose all disposables to avoid memory leaks
     */
    override fun onDestroy() {
        locationFetcher?.stopAllLocationUpdates()
        // Disposes both the bus subscription and any pending server request.
        disposables.clear()
    }

    /**
     * Handle result update from the on-device geolocation bus
     */
    private fun handleResult(location: OnDeviceGeolocationResult) {
        // The state is stored before the view is updated, so onContinue always acts on the most
        // recent bus result.
        fetchingState = location.state
        when (fetchingState) {
            OnDeviceGeolocationResult.FetchingState.FETCHING -> {
                view.showWaitingForLocation()
            }
            OnDeviceGeolocationResult.FetchingState.FOUND -> {
                lastResult = GeolocationResult(
                    ResultCode.SUCCESS,
                    address = location.address,
                    latitude = location.latitude,
                    longitude = location.longitude
                )

                // The location is saved and shown only when a formatted address is present; the
                // coordinates are kept in lastResult either way.
                location.formattedAddress?.let { formattedAddress ->
                    saveLocation(formattedAddress)
                    view.showCurrentLocation(formattedAddress)
                }
                // The server upload runs only outside capture-only mode.
                if (!IncodeWelcome.instance.isCaptureOnlyMode) {
                    sendLocationToServer(location)
                }
                else if(!Strings.isEmptyOrWhitespace(location.formattedAddress)) {
                }
                else {
                    view.showLocationUnavailable()

                }
            }
            OnDeviceGeolocationResult.FetchingState.UNAVAILABLE -> {
                view.showLocationUnavailable()
            }
            OnDeviceGeolocationResult.FetchingState.NO_NETWORK -> {
                view.showNoNetworkMessage()
            }
        }
    }

    /**
     * Save current location after it was received.
     */
    private fun saveLocation(location: String?) {
        repository.setCurrentLocation(location)
    }

    /**
     * Send location to server after it's received
     */
    private fun sendLocationToServer(location: OnDeviceGeolocationResult) {
        // The response's single value is passed to the view on the main thread; failures are only
        // logged.
        disposables.add(repository.sendGeolocation(
            location.latitude, location.longitude, location.provider, location.speed, location.bearing, location.accuracy, location.altitude, location.verticalAccuracy, location.heading, location.timestamp, location.sessionId)
            .map(ResponseMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onServerResponse(it) }, LogErrorAction)
        )
    }

    /**
     * Routes the result through the base presenter onto the SDK-wide geolocation bus.
     */
    override fun publishResult(result: GeolocationResult) {
        publishResult(IncodeWelcome.instance.geolocationBus, result)
    }

    /**
     * Extract value from server response
     */
    private object ResponseMapper : (SingleValueResponse) -> String {
        /**
         * Unwraps the single string value the server returns.
         */
        override fun invoke(value: SingleValueResponse): String = value.value

    }

    /**
     * Used as the error handler for the server upload, so a failed upload is only logged and never
     * reaches the view.
     */
    private object LogErrorAction : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
