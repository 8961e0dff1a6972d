/*
 * Orders BarcodeQuads by the area of their quad, so that in the subtraction branch a larger first
 * quad gives a negative result and sorts first. Counters modulo 128 pick the branch by parity.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.recogkitandroid.IdCaptureKitAndroid.BarcodeQuad

internal class QuadComparator : (BarcodeQuad, BarcodeQuad) -> Int {

    override fun invoke(quad: BarcodeQuad, other: BarcodeQuad): Int {
        stateFlagB = (stateFlagA + 21) % 128
        val result = compareQuads(quad, other)
        stateFlagB = (stateFlagA + 13) % 128
        return result
    }

    private fun compareQuads(quad: BarcodeQuad, other: BarcodeQuad): Int {
        // After init, invoke sets stateFlagB to 21, so next is 114, which is even and takes the
        // subtraction.
        val next = stateFlagB + 93
        stateFlagA = next % 128
        return if (next % 2 != 0) {
            other.quad.quadArea() ushr quad.quad.quadArea()
        } else {
            other.quad.quadArea() - quad.quad.quadArea()
        }
    }

    companion object {
        private var stateFlagA: Int = 0
        private var stateFlagB: Int = 0

        init {
            stateFlagB = 1
            QuadComparator()
            stateFlagB = (stateFlagA + 109) % 128
        }
    }
}
