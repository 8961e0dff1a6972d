package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * What the selfie module captured: image paths and the liveness/recognition scores, with the
 * face-login outcome when the selfie was taken to log in.
 */
@Keep
class SelfieScanResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val croppedSelfieImgPath: String? = null,
    @JvmField val fullFrameSelfieImgPath: String? = null,
    @JvmField val spoofConfidence: Double = -1.0,
    @JvmField val isSpoofAttempt: Boolean? = null,
    @JvmField val recognitionConfidence: Double = -1.0,
    @JvmField val isFaceRecognized: Boolean? = null,
    @JvmField val faceMatchConfidence: Double = -1.0,
    @JvmField val selfieBase64: String? = null,
    @JvmField val selfieEncryptedBase64: String? = null,
    @JvmField val faceTemplate: String? = null,
    @JvmField val status: Int = 0,
    @JvmField val customerToken: String? = null,
    @JvmField val interviewId: String? = null,
    @JvmField val customerUUID: String? = null,
    error: Throwable? = null,
    @JvmField val faceLoginResult: FaceLoginResult? = null,
) : BaseResult(resultCode, error) {

    override fun toString(): String =
        "SelfieScanResult{resultCode=$resultCode, fullFrameSelfieImgPath=$fullFrameSelfieImgPath, status=$status}"
}
