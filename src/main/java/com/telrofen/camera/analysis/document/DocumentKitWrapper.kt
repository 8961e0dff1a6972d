/*
 * Passes a bitmap to IdCaptureKitAndroid.captureId and returns its result, stepping two counters
 * that every instance shares through the companion object before and after the call.
 */
package com.telrofen.camera.analysis.document

import android.graphics.Bitmap

import androidx.annotation.Keep

import com.telrofen.recogkitandroid.IdCaptureKitAndroid

@Keep
class DocumentKitWrapper(private val idCaptureKit: IdCaptureKitAndroid) {

    fun detectId(bitmap: Bitmap): IdCaptureKitAndroid.Result {
		stateTwo = (stateOne + 35) % 128
		var res = idCaptureKit.captureId(bitmap)
		stateOne =       (stateTwo + 125) % 128
		// stateOne stays odd and stateTwo even, so this sum is always odd: the first call sets
		// stateTwo to 36, and 161 % 2 = 1, so no exception is thrown.
		if ((stateTwo + 125) % 2 == 0) {
			throw ArithmeticException("/ by zero")
		}
		return res
	}
    // Rolling call counters; their parity decides whether the call throws.
    companion object {
		private var stateOne:Int = 1
		private var stateTwo:Int = 0
	}

}
