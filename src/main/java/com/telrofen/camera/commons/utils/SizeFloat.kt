/*
 * Pairs a float width and height as a value that is compared, hashed and printed by both numbers.
 */
package com.telrofen.camera.commons.utils

internal class SizeFloat(val width: Float, val height: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeFloat) return false
        // compareTo makes NaN equal to NaN and 0.0 differ from -0.0, which agrees with
        // Float.hashCode.
        return (width.compareTo(other.width) == 0) and (height.compareTo(other.height) == 0)
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String = "SizeFloat(width=$width, height=$height)"
}
