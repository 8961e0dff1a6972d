/*
 * Forwards the state name reported by the location manager to the fragment's view model, after
 * matching it with UiUtils.geocodeStateMatch.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

import mx.com.mitedor.shoppingapp.creditv2.commons.CreditLocationManager
import mx.com.zaltavan.shoppingapp.utils.UiUtils

class AddCardLocationListenerTwo(
    private val fragment: AddCardFragment
) : CreditLocationManager.CreditLocationListener {
    override fun onSuccessGetState(stateName: String?) {
        when (stateName) {
            // Mexico City is matched by its short name
            "Ciudad de México" -> {
                fragment.viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch("CDMX"))
            }
            else -> {
                // A null state name reaches the matcher as the text "null", because toString() on
                // a null String? returns that text.
                fragment.viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch(stateName.toString()))
            }
        }
    }
}
