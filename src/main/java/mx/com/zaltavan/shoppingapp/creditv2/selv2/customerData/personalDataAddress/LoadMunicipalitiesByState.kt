/*
 * Loads one state's municipalities while fetching error labels in parallel, then posts a
 * GottenMunicipalitiesByState pairing the state id with the list. A failed request is logged and
 * gives an empty list. The posted message is a label plus a fixed Spanish suffix.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import com.zaltavan.credit.landing.utils.findLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PersonalDataAddressV2State

 suspend fun PersonalDataAddressV2ViewModel.loadMunicipalitiesByState(
    scope: CoroutineScope,
    stateId: String
) {
    // Both requests start here and run concurrently.
    val result = scope.async { municipalitiesResult(this@loadMunicipalitiesByState, stateId) }
    val resultLabels = scope.async { municipalitiesErrorLabels(this@loadMunicipalitiesByState) }
    // Awaiting the same Deferred again in the error branch returns the completed result and does
    // not make a new request.
    val municipalities = when (val response = result.await()) {
        is Result.Success -> response.data
        else -> {
            // Non-success results are logged and posted as an empty list with the error message,
            // replacing the Loading state.
            saveLogEvent(
                mapOf(
                    Pair("flowStep", "DP1"),
                    Pair("sepomex", result.await()),
                    Pair("actionResponse", "ERROR"),
                    Pair("error", result.await().toString())
                )
            )
            emptyList()
        }
    }
    // The message is attached whether or not the request succeeded, so the message by itself does
    // not signal failure.
    _personalDataAddressV2State.postValue(
        PersonalDataAddressV2State.GottenMunicipalitiesByState(
            Pair(stateId, municipalities),
            resultLabels.await()
                .findLabel("CARD_APPLY_V2_SEPOMEX_ERROR_GENERIC") + " al obtener los municipios"
        )
    )

}
