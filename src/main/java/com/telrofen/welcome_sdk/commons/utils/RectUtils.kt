/*
 * Stateless geometry helpers for Android rects: scaling with rounding, the bounding box of a
 * capture result's quad, a fixed box around a point, and truncating RectF conversion.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import kotlin.math.max
import kotlin.math.min

internal object RectUtils {

    @JvmStatic
    @Suppress("UNREACHABLE_CODE")
    fun scaleRect(rect: Rect, scaleFactor: Float): Rect {
        // RectF.round rounds each edge to the nearest int: Rect(1, 1, 3, 3) scaled by 1.5 gives
        // (1.5, 1.5, 4.5, 4.5) and then (2, 2, 5, 5).
        Rect().run {
            RectF(
                rect.left * scaleFactor,
                rect.top * scaleFactor,
                rect.right * scaleFactor,
                rect.bottom * scaleFactor
            ).round(this);
            return this
        }
    }

    @JvmStatic
    fun boundingRect(result: IdCaptureKitAndroid.Result?) =
        result?.quad?.run {
            // Starts from an inverted rect so that the first point sets every edge; an empty quad
            // returns that inverted rect unchanged, while a null result or quad gives an empty
            // Rect().
            fold(
                Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE)
            ) { acc: Rect, point ->
                acc.apply {
                    left = min(left, point.x)
                    right = max(right, point.x)
                    top = min(top, point.y)
                    bottom = max(bottom, point.y)
                }
            }
        } ?: Rect()

    @JvmStatic
    val PointF.pointRect: Rect
        /**
         * toInt truncates toward zero, so x = 10.7 gives left -14 and right 35, a box 49 wide.
         */
        inline get() = Rect(
            run { x - 25.0F }.toInt(),
            run { y - 25.0F }.toInt(),
            run { x + 25.0F }.toInt(),
            run { y + 25.0F }.toInt()
        )

    /** Intersects this rect with rectB in place and returns it */
    @JvmStatic
    fun Rect.intersect(rectB: Rect) =
        this.apply { intersect(rectB) }

    /**
     * Truncates each edge toward zero instead of rounding, so 0.9 and -0.9 both become 0.
     */
    @JvmStatic
    fun RectF.toRect() = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

}
