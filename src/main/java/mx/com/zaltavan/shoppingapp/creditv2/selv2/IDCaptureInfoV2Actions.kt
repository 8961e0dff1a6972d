/*
 * Sealed set of requests a screen can send: load labels, start the ID capture flow, or hand over
 * the result from the back of the ID.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import com.telrofen.welcome_sdk.results.IdProcessResult

sealed class IDCaptureInfoV2Actions {

    object GetLabels: IDCaptureInfoV2Actions()

    object SetIDCaptureInitFlow: IDCaptureInfoV2Actions()

    data class onIdBackComplete(
        val idProcessResult: IdProcessResult
    ): IDCaptureInfoV2Actions()
}
