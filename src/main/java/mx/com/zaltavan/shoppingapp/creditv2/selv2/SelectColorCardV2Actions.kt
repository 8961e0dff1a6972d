/*
 * Sealed set of requests for the color-card step, so a when over it can cover every case without
 * an else branch.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelCardApplyModel

sealed class SelectColorCardV2Actions {
    object GetLabels : SelectColorCardV2Actions()
    data class SaveSelectColorCardData(
        val userData: SelCardApplyModel
    ) : SelectColorCardV2Actions()

    data class sendIneValidation(
        val scrapingMethod: Boolean
    ) : SelectColorCardV2Actions()


}
