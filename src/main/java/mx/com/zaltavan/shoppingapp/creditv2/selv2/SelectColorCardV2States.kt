/*
 * Sealed set of states for the color-card step: Loading, two states wrapping a Result so failure
 * travels with the data, and a plain Boolean for the Ine validation.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCardColorInitialDataModel

sealed class SelectColorCardV2States {

    data object Loading : SelectColorCardV2States()

    data class OnGetLabel(val initialData: Result<SelCardColorInitialDataModel>):SelectColorCardV2States()

    data class OnSavedColorCardData(
        val result: Result<SelCardApplyModel>
    ) : SelectColorCardV2States()

    data class OnGetIneValidation(
        val status: Boolean
    ) : SelectColorCardV2States()
}
