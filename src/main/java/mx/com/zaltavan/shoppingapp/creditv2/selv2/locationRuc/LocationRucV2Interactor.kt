/*
 * Builds the geolocation screen's title and text by fetching every label under one key prefix and
 * picking two keys from that set.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.locationRuc

import com.zaltavan.credit.landing.utils.findLabel
import mx.com.zaltavan.data.sel.SelGeolocationInitialDataModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class LocationRucV2Interactor(
    private val service: SelService
) : SelV2Contract.LocationRucV2InteractorInterface {

    override suspend fun getLabels(): SelGeolocationInitialDataModel {
        val localizationLabels =
            requestLabelsByPrefix("CARD_APPLY_V2_GEOLOCATION")
        return SelGeolocationInitialDataModel(
            title = localizationLabels.findLabel("CARD_APPLY_V2_GEOLOCATION_TITLE"),
            text = localizationLabels.findLabel("CARD_APPLY_V2_GEOLOCATION_TEXT")
        )
    }

    /**
     * Runs the prefix request through safeApiCall and returns the response's data field, which
     * getLabels searches for both labels.
     */
    private suspend fun requestLabelsByPrefix(key: String) =
        safeApiCall {
            service.getCreditLabelsByPrefix(key).data
        }
}
