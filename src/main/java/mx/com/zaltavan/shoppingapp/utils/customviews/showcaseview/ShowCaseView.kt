package mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Dimmed overlay over the whole activity with a clear hole on the target view and a text next to
 * it. A tap anywhere dismisses it. Made through ShowCaseViewBuilder.
 */
@SuppressLint("ViewConstructor")
class ShowCaseView(
    private val activity: Activity,
    private val targetView: View?,
    private val text: CharSequence,
    private val textColor: Int,
    private val arrowPosition: ArrowPosition,
    private val shouldAnimate: Boolean,
    private val listener: SequenceShowCaseListener?
) : FrameLayout(activity) {

    /** Callbacks of one step of a tooltip sequence. */
    interface SequenceShowCaseListener {
        fun displayTargetIfNeeded()
        fun onDismiss()
    }

    /** Side of the target where the text goes; AUTO picks the side with more room. */
    enum class ArrowPosition { AUTO, TOP, BOTTOM }

    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val targetRect = Rect()

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setOnClickListener { dismiss() }
    }

    fun show() {
        listener?.displayTargetIfNeeded()
        val root = activity.window.decorView as ViewGroup
        root.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        post { placeText() }
        if (shouldAnimate) {
            alpha = 0f
            animate().alpha(1f).start()
        }
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        listener?.onDismiss()
    }

    private fun placeText() {
        val location = IntArray(2)
        val ownLocation = IntArray(2)
        getLocationOnScreen(ownLocation)
        targetView?.let {
            it.getLocationOnScreen(location)
            val left = location[0] - ownLocation[0]
            val top = location[1] - ownLocation[1]
            targetRect.set(left, top, left + it.width, top + it.height)
        }
        val textView = TextView(context).apply {
            text = this@ShowCaseView.text
            setTextColor(textColor)
            gravity = Gravity.CENTER
            setPadding(48, 24, 48, 24)
        }
        val below = when (arrowPosition) {
            ArrowPosition.TOP -> true
            ArrowPosition.BOTTOM -> false
            ArrowPosition.AUTO -> targetRect.centerY() < height / 2
        }
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        if (below) {
            params.topMargin = targetRect.bottom
        } else {
            params.gravity = Gravity.BOTTOM
            params.bottomMargin = height - targetRect.top
        }
        addView(textView, params)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(DIM_COLOR)
        if (!targetRect.isEmpty) {
            val radius = maxOf(targetRect.width(), targetRect.height()) / 2f
            canvas.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius, holePaint)
        }
        super.onDraw(canvas)
    }

    companion object {
        private val DIM_COLOR = Color.argb(204, 0, 0, 0)
        private const val PREFERENCES = "showcase_view"

        /** True when a showcase with this key has already been shown once. */
        fun wasShown(context: Context, key: String): Boolean =
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(key, false)

        fun markShown(context: Context, key: String) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
        }
    }
}
