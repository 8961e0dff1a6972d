package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Point

internal object PolygonUtils {

    /** The area of a polygon is positive if the vertices are arranged in counterclockwise order
     * and negative if the vertices are arranged in clockwise order.
     * This relation can also be used to determine whether the vertices are arranged in clockwise
     * or counterclockwise order. */
    @JvmStatic
    fun polygonArea(points: Array<Point>): Int {
        var area = 0
        for (index in points.indices) {
            val currentIndex = index % points.size
            val nextIndex = (index + 1) % points.size
            area += points[currentIndex].x * points[nextIndex].y
        }
        for (index in points.indices) {
            val startIndex = index % points.size
            val currentIndex = (index - 1 + points.size) % points.size
            area -= points[startIndex].x * points[currentIndex].y
        }
        area /= 2
        return area
    }
}
