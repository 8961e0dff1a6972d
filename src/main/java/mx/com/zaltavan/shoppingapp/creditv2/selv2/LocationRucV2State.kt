/*
 * States for the geolocation request: Loading, then the outcome of the initial-data fetch wrapped
 * in Result.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelGeolocationInitialDataModel

sealed class LocationRucV2State {

    data object Loading: LocationRucV2State()

    data class OnGetGeolocationInitialData(
        val initialData: Result<SelGeolocationInitialDataModel>
    ): LocationRucV2State()
}
