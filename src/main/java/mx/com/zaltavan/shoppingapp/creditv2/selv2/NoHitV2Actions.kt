/*
 * Single request that carries the application model to update.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelCardApplyModel

sealed class NoHitV2Actions {
    data class UpdateNoHitData(val userData: SelCardApplyModel) : NoHitV2Actions()
}
