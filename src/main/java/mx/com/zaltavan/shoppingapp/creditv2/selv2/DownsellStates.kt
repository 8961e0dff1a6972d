/*
 * States the downsell screen can reach: loading, an applied update, fetched labels, or an error
 * code.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.DownSellInitialDataModel
import mx.com.zaltavan.data.sel.SelCardApplyModel

sealed class DownsellStates {

    data class UpdateDownsell(val result : SelCardApplyModel): DownsellStates()

    data class OnGetLabel(val result : DownSellInitialDataModel): DownsellStates()

    data object Loading: DownsellStates()

    /**
     * The code is private, so only the generated equals, hashCode and toString expose it.
     */
    data class Error(private val code:String): DownsellStates()

}
