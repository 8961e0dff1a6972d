/*
 * Draws five rounded bars whose heights are regenerated at random to suggest a live waveform.
 * startAnimation subscribes an RxJava interval that fires every 170 ms on the main thread; each
 * tick runs BarRefreshTask, which rebuilds the bars through updateBars and generateBars and then
 * invalidates the view so onDraw paints them. The bars list is the only state shared between
 * generation and drawing. It stays empty until the first tick, so nothing is drawn before then.
 * stopAnimation cancels the timer and leaves the last bars on screen.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class WaveformAnimationView(context: Context, attrs: AttributeSet): View(context, attrs) {
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.onboard_sdk_Waveform)
        style = Paint.Style.FILL
    }

    private val barHeight = resources.getDimension(R.dimen.onboard_sdk_video_selfie_waveform_height)
    private val barWidth = resources.getDimension(R.dimen.onboard_sdk_video_selfie_waveform_width)

    private val bars = mutableListOf<RectF>()

    private val disposables = CompositeDisposable()

    fun startAnimation() {
        // Clearing first means a second startAnimation call replaces the running timer instead of
        // adding a parallel one that would double the refresh rate.
        disposables.clear()
        val refreshTask = BarRefreshTask(this)
        disposables.add(
            Observable
                .interval(170, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshTask(it) }
        )
    }

    fun stopAnimation() {
        disposables.clear()
    }

    private class BarRefreshTask(private val ownerView: WaveformAnimationView) : (Long) -> Unit {
        override fun invoke(time: Long) {
            refreshView()
        }

        private fun refreshView() {
            // The random float, in [0, 1), is passed as the time argument and only nudges the
            // vertical placement of every bar.
            updateBars(ownerView, Random.nextFloat())
            ownerView.invalidate()
        }
    }

    private fun generateBars(time: Float) {
        bars.clear()

        for (i in 0 until 5) {
            // This local barHeight shadows the view's barHeight property, which is why the next
            // lines reach the property through this@WaveformAnimationView.
            val barHeight = Random.nextInt(40, 100).toFloat()
            // Bars start a quarter of barWidth from the left and step 17 px apart; since each bar
            // is 7 px wide (barRight), neighbouring bars have a 10 px gap.
            val barLeft = i * 17f + barWidth / 4f
            // This centres each bar vertically in the dimension height. Example: with property
            // height 100, bar height 60 and time 0.5, top = (100 - 60.5) / 2 = 19.75 and bottom =
            // 60 + 19.75 = 79.75.
            val barTop = ((this@WaveformAnimationView.barHeight - (time + barHeight)) / 2f)
            val barRight = barLeft + 7f
            val barBottom = barHeight + barTop
            val bar = RectF(barLeft, barTop, barRight, barBottom)
            bars.add(bar)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bars.forEach { bar ->
            canvas.drawRoundRect(bar, 14f, 14f, paint)
        }
    }

    companion object {
        @JvmStatic
        fun updateBars(view: WaveformAnimationView, time: Float) {
            view.generateBars(time)
        }
    }
}
