package com.telrofen.camera.commons.utils

import android.graphics.Point
import android.graphics.Rect

internal class PointListToRectApproximator {

    fun getApproximatedRect(list: List<Point>): Rect {
        // The extreme start values let the first point set every bound.
        var minX = Int.MAX_VALUE
        var minY = Int.MAX_VALUE

        var maxX = Int.MIN_VALUE
        var maxY = Int.MIN_VALUE

        /**
         * Algorithm description: Find the smallest and biggest values of X and Y coordinates
         * of given point list and construct Rect from them.
         */

        list.forEach { point ->
            point.x.let {
                if (it < minX) {
                    minX = it
                }
                if (it > maxX) {
                    maxX = it
                }
            }

            point.y.let {
                if (it < minY) {
                    minY = it
                }
                if (it > maxY) {
                    maxY = it
                }
            }
        }

        // Points (3,7) and (10,2) give Rect(3, 2, 10, 7). An empty list gives left and top
        // Int.MAX_VALUE, right and bottom Int.MIN_VALUE.
        return Rect(
            minX,
            minY,
            maxX,
            maxY
        )
    }
}
