/*
 * States for the update: Loading, then its outcome as a Result holding the application model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel

sealed class NoHitV2States {

    data object Loading: NoHitV2States()

    data class OnUpdateNoHitData(val result: Result<SelCardApplyModel>): NoHitV2States()
}
