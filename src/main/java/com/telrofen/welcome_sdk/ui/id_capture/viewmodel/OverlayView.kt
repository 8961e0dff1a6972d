/*
 * A custom view that draws corner points and the closed quadrilateral through them. updatePoints
 * flattens corner Points into an interleaved x,y float array and requests a redraw. setPoints
 * swaps that array directly. onDraw draws the points and the edges 0-1, 1-2, 2-3 and 3-0.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

/**
 * Draws the given corner points and the quadrilateral connecting them.
 */
public class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val linePaint: Paint = Paint()
    /**
     * Interleaved as x0, y0, x1, y1 and so on; null means nothing is drawn.
     */
    private var points: FloatArray? = null
    
    init {
        linePaint.style = Paint.Style.FILL
        linePaint.color = Color.WHITE
        // The stroke width also sets the size of the dots drawn by drawPoints.
        linePaint.strokeWidth = 10F
    }

    public fun getPoints(): FloatArray? {
        return points
    }

    /**
     * No invalidate here, so the new array appears only on the next redraw.
     */
    public fun setPoints(points: FloatArray?) {
        this.points = points
    }

    public fun updatePoints(worldCorners: Array<Point>) {
        val points: FloatArray = FloatArray(worldCorners.size * 2)
        // Even indices take x and odd indices take y of corner i/2; for example, index 5 reads the
        // y of corner 2.
        for (i in 0 until points.size) points[i] =
            (if ((i % 2 == 0)) worldCorners.get(i / 2).x else worldCorners.get(i / 2).y).toFloat()
        this.points = points
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points != null) {
            // The edges read indices 0 through 7, so at least eight values are required, and
            // corners beyond the fourth appear only as dots.
            val previousPoints: FloatArray = points!!
            canvas.drawPoints(previousPoints, linePaint)
            canvas.drawLine(previousPoints[0], previousPoints[1], previousPoints[2], previousPoints[3], linePaint) //0-1
            canvas.drawLine(previousPoints[2], previousPoints[3], previousPoints[4], previousPoints[5], linePaint) //1-2
            canvas.drawLine(previousPoints[4], previousPoints[5], previousPoints[6], previousPoints[7], linePaint) //2-3
            canvas.drawLine(previousPoints[6], previousPoints[7], previousPoints[0], previousPoints[1], linePaint) //3-0
        }
    }
}
