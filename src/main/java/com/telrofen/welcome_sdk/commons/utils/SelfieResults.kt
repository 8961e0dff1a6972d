/*
 * Builds a successful SelfieScanResult whose only data is a FaceLoginResult marked true, which
 * carries the given value (possibly null); all other fields are null, -1.0 or 9.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.results.FaceLoginResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.SelfieScanResult

class SelfieResults {
    companion object {
        /**
         * Builds a successful selfie scan result carrying a face login result.
         */
        @JvmStatic
        fun createResult(faceLoginValue: String?): SelfieScanResult = SelfieScanResult(
            ResultCode.SUCCESS, null, null, -1.0, null, -1.0, null, -1.0,
            null, null, null, 9, null, null, null, null,
            FaceLoginResult(true, null, null, null, null, faceLoginValue)
        )
    }
}
