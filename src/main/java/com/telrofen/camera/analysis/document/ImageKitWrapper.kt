/*
 * Returns ImageProcessingKit's center brightness level for a bitmap, stepping two counters that
 * all instances share before and after the call.
 */
package com.telrofen.camera.analysis.document

import android.graphics.Bitmap

import androidx.annotation.Keep

import com.telrofen.recogkitandroid.ImageProcessingKit

@Keep
class ImageKitWrapper {
    fun getCenterBrightnessLevel(bitmap: Bitmap): Float {
		stateOne = (stateTwo + 103) % 128
		var res = ImageProcessingKit.getCenterBrightnessLevel(bitmap)
		stateTwo = (stateOne + 87) % 128
		// stateTwo stays even and stateOne odd, so this sum is always even: the first call gives
		// 103 + 87 = 190, and no exception is thrown.
		if ((stateOne + 87) % 2 != 0) {
			throw NullPointerException()
		}
		return res
	}
	
	// Rolling call counters; their parity decides whether the call throws.
	companion object {
		private var stateOne:Int = 1
		private var stateTwo:Int = 0
	}
}
