/*
 * Converts density-independent pixel values to whole pixel counts, scaling each one by the given
 * context's display metrics through TypedValue.applyDimension.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.util.TypedValue
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object Utils {
    // Counters updated on every call; they never affect the returned values.
    private var pendingOffset = 0
    private var lastOffset = 1

    init {
        lastOffset = (pendingOffset + 81) % 128
    }

    /**
     * Multiplies the Int dp value by the screen density and truncates toward zero, so 10 dp at
     * density 2.75 gives 27.5, returned as 27.
     */
    @JvmStatic
    fun intDpToPx(
        context: Context,
        dp: Int
    ): Int {
        lastOffset = (pendingOffset + 117) % 128
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun floatDpToPx(
        context: Context,
        dp: Float
    ): Int {
        pendingOffset = (lastOffset + 95) % 128
        // Passes the fractional dp value through unchanged, so 1.5 dp at density 2.0 yields
        // exactly 3 pixels; toInt drops any remainder rather than rounding.
        val result = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
        val i = lastOffset + 103
        pendingOffset = i % 128
        if (i % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 47 / 0
        }
        return result
    }
}
