/*
 * A custom view that draws a circular outline with a pie slice that fills clockwise from the top
 * as progress rises, and a tick mark once it is complete. setProgress stores the value and
 * redraws, and onDraw uses isCompleted to choose between the pie and the tick. When progress
 * reaches 100, the view shrinks to nothing and grows back. isCompleted flips as the growth starts,
 * so the tick appears as the view returns to full size.
 */
package com.ixbedex.pieprogress

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.properties.Delegates

class PieProgress : View {
    constructor(context: Context) : super(context) {
        init(context, null, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle, -1)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    internal val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f
    // Bounds of the pie, inset from the view edges by the circle stroke
    private val rect: RectF by lazy {
        // Evaluated once, on first use in onDraw, so the bounds keep the size the view had then;
        // with a 4px stroke on a 100px view the pie spans 8 to 92.
        val inset = strokePaint.strokeWidth * 2
        RectF(inset, inset, width - inset, height - inset)
    }
    /**
     * Only setting true triggers a redraw; setting false does not invalidate.
     */
    var isCompleted: Boolean by Delegates.observable(false) { property, oldValue, newValue ->
        if (newValue) invalidate()
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // The TypedArray is recycled in finally so it is released even if reading an attribute
        // throws; the colour falls back to the white resource.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PieProgress, defStyle, defStyleRes).apply {
            try {
                val progressColor = getColor(R.styleable.PieProgress_progressColor, context.resources.getColor(R.color.white, context.theme))
                progressPaint.apply {
                    color = progressColor
                }
                tickPaint.apply {
                    color = progressColor
                    style = Paint.Style.STROKE
                    strokeCap = Paint.Cap.ROUND
                    strokeWidth = this@PieProgress.resources.getDimension(R.dimen.width_circle_stroke)
                }
                strokePaint.apply {
                    color = progressColor
                    style = Paint.Style.STROKE
                    strokeWidth = this@PieProgress.resources.getDimension(R.dimen.width_circle_stroke)
                }
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(width: Int, height: Int) {
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        if (!isCompleted) {
            canvas?.apply {
                // Radius is half the width minus the stroke width, centred on the pie bounds.
                drawCircle(rect.centerX(), rect.centerY(), (width / 2) - strokePaint.strokeWidth, strokePaint)
            }
            canvas?.apply {
                // Sweep is progress times 3.6 degrees from 270, the top; 25 gives 90 degrees, a
                // quarter wedge, and useCenter closes it to the centre.
                drawArc(rect, 270f, (progress * 3.6).toFloat(), true, progressPaint)
            }
        } else {
            canvas?.apply {
                drawCircle(rect.centerX(), rect.centerY(), (width / 2) - strokePaint.strokeWidth, strokePaint)
            }
            // The tick is two strokes; on a 160px square they run from (40,90) to (70,110), then
            // up to (120,50).
            canvas?.apply { drawLine(width / 4f, (height / 2f) + 10, (width / 8f) * 3.5f, ((height / 8f) * 5) + 10, tickPaint) }
            canvas?.apply { drawLine((width / 8f) * 3.5f, ((height / 8f) * 5) + 10, (width / 4f) * 3, (height / 4f) * 1 + 10, tickPaint) }
        }
        super.onDraw(canvas)
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
        // Only values whose integer part is 100 start the animation, so 100.7 does and 99.9 does
        // not; each such call starts a new animation.
        when (progress.toInt()) {
            100 -> {
                val shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f)).setDuration(200)
                val growAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)).setDuration(200)
                growAnimator.addListener(
                        object : Animator.AnimatorListener{
                            override fun onAnimationRepeat(animation: Animator?) {}

                            override fun onAnimationEnd(animation: Animator?) {}

                            override fun onAnimationCancel(animation: Animator?) {}

                            // Setting isCompleted here, not at the end, shows the tick while the
                            // view scales back up from zero.
                            override fun onAnimationStart(animation: Animator?) {
                                isCompleted = true
                            }
                        })
                // Shrink runs for 200ms and then grow for 200ms, one after the other.
                AnimatorSet().apply {
                    playSequentially(shrinkAnimator, growAnimator)
                }.start()
            }
        }
    }
}
