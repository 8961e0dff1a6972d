package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An overlay image with a see-through hole where the camera preview shows. */
class OverlayWithHoleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    enum class Mode { ROUNDED_RECT }

    var mode: Mode? = null
        set(value) { field = value; invalidate() }

    private val hole = RectF()
    private var cornerRadius = 0f
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    fun setRoundedRect(rect: Rect, radius: Int) {
        hole.set(rect)
        cornerRadius = radius.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (mode != Mode.ROUNDED_RECT) return super.onDraw(canvas)
        val layer = canvas.saveLayer(null, null)
        super.onDraw(canvas)
        canvas.drawRoundRect(hole, cornerRadius, cornerRadius, clearPaint)
        canvas.restoreToCount(layer)
    }
}
