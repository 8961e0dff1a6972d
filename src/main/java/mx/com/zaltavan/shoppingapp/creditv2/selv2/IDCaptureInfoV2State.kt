/*
 * Sealed set of screen states: Loading, the outcome of the label fetch wrapped in Result, or a
 * signal to start the ID capture flow.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelDocumentCaptureInitialDataModel

sealed class IDCaptureInfoV2State {

    object Loading: IDCaptureInfoV2State()

    data class OnGetLabels(
        val initialData: Result<SelDocumentCaptureInitialDataModel>
    ): IDCaptureInfoV2State()

    object IDCaptureInitFlow: IDCaptureInfoV2State()
}
