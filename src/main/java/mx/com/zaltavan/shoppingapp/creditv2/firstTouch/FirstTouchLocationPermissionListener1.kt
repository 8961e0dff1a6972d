/*
 * Matches a located state name through UiUtils and stores the result in the fragment's view model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import mx.com.mitedor.shoppingapp.creditv2.commons.CreditLocationManager
import mx.com.zaltavan.shoppingapp.utils.UiUtils

class FirstTouchLocationPermissionListener1(
    private val fragment: FirstTouchFragment
) : CreditLocationManager.CreditLocationListener {
    override fun onSuccessGetState(state: String?) {
        // The full capital name is matched as "CDMX". A null state reaches matching as the text
        // "null".
        when(state){
            "Ciudad de México" -> fragment.viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch("CDMX"))
            else -> fragment.viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch(state.toString()))
        }
    }
}
