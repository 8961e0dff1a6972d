/*
 * Turns view actions into LiveData states: a geolocation request sets Loading, then loads labels
 * through the presenter on an IO coroutine and posts the result. The coroutine belongs to
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.locationRuc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.creditv2.selv2.LocationRucV2Action
import mx.com.zaltavan.shoppingapp.creditv2.selv2.LocationRucV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class LocationRucV2ViewModel(
    private val presenter: SelV2Contract.LocationRucV2PresenterInterface
) : ViewModel() {

    fun getPresenter() = presenter

    private val _locationRucV2State = MutableLiveData<LocationRucV2State>()
    val locationRucV2State: LiveData<LocationRucV2State> = _locationRucV2State

    fun executeAction(action: LocationRucV2Action) {
        when (action) {
            LocationRucV2Action.GetGeolocationInitialData -> {
                // Assigning value must happen on the main thread, so executeAction must be called
                // from it.
                _locationRucV2State.value = LocationRucV2State.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getLabels()
                    // postValue is required because this runs off the main thread.
                    _locationRucV2State.postValue(
                        LocationRucV2State.OnGetGeolocationInitialData(result)
                    )
                }
            }
        }
    }
}
