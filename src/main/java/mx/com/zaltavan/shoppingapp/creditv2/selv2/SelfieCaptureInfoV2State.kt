/*
 * Sealed set of states for the selfie-capture step: a loading marker, labels wrapped in a Result,
 * a Boolean face-validation outcome, and an init-flow marker.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelSelfieCaptureInitialDataModel

sealed class SelfieCaptureInfoV2State {
    object Loanding:SelfieCaptureInfoV2State()
    data class OnGetLabel(val initData: Result<SelSelfieCaptureInitialDataModel>):SelfieCaptureInfoV2State()
    data class OnFaceValidate(val initData: Boolean):SelfieCaptureInfoV2State()
    object SelfieCaptureInitFlow : SelfieCaptureInfoV2State()
}
