/*
 * Sealed set of states for the declined-score screen. Every state except Loading wraps its payload
 * in Result, so the screen handles success and failure for HTML, application status, initial data
 * and deletion in one place.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelFinalStatusInitialDataModel

sealed class IncodeScoreDeclinadoV2State {
    /**
     * As a data object, Loading gets a readable toString, unlike a plain object.
     */
    data object Loading : IncodeScoreDeclinadoV2State()
    data class OnGetHTML(val html: Result<String>) : IncodeScoreDeclinadoV2State()
    data class OnGetApplicationStatus(val status: Result<SelCardApplyModel>) : IncodeScoreDeclinadoV2State()
    data class OnGetFinalStatusInitialData(val initialData: Result<SelFinalStatusInitialDataModel>) : IncodeScoreDeclinadoV2State()
    data class OnDeleteSel(val itWasDeleted: Result<Boolean>) : IncodeScoreDeclinadoV2State()
}
