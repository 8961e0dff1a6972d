/*
 * Sealed set of requests for the selfie-capture step; onFaceMatchComplete passes the face-match
 * result together with the selected card as a string.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import com.telrofen.welcome_sdk.results.FaceMatchResult

sealed class SelfieCaptureInfoV2Actions {
    object GetLbels:SelfieCaptureInfoV2Actions()
    object SetSelfieCaptureInitFlow:SelfieCaptureInfoV2Actions()
    data class onFaceMatchComplete(val faceMatchResult: FaceMatchResult, val cardSelected:String):SelfieCaptureInfoV2Actions()
}
