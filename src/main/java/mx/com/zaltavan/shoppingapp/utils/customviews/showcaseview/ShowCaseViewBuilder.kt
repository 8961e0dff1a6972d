package mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Collects the settings of one ShowCaseView. With showOnce, show() does nothing once the key has
 * been shown before.
 */
class ShowCaseViewBuilder(private val activity: Activity) {
    private var title: CharSequence? = null
    private var description: CharSequence? = null
    private var textColor = Color.WHITE
    private var targetView: View? = null
    private var arrowPosition = ShowCaseView.ArrowPosition.AUTO
    private var shouldAnimate = true
    private var listener: ShowCaseView.SequenceShowCaseListener? = null
    private var showOnceKey: String? = null

    fun title(title: String?) = apply { this.title = title }

    fun description(description: String?) = apply { this.description = description }

    /** The bold part, then the regular part, as one description. */
    fun descriptionStyled(bold: String, regular: String) = apply {
        description = SpannableStringBuilder(bold).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, bold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ").append(regular)
        }
    }

    fun shouldAnimate(shouldAnimate: Boolean) = apply { this.shouldAnimate = shouldAnimate }

    fun textColorResourceId(colorResId: Int) = apply { textColor = ContextCompat.getColor(activity, colorResId) }

    fun targetView(view: View?) = apply { targetView = view }

    fun arrowPosition(position: ShowCaseView.ArrowPosition) = apply { arrowPosition = position }

    fun sequenceListener(listener: ShowCaseView.SequenceShowCaseListener?) = apply { this.listener = listener }

    fun showOnce(key: String) = apply { showOnceKey = key }

    fun show() {
        val key = showOnceKey
        if (key != null) {
            if (ShowCaseView.wasShown(activity, key)) return
            ShowCaseView.markShown(activity, key)
        }
        val text = SpannableStringBuilder()
        title?.let { text.append(it).append("\n") }
        description?.let { text.append(it) }
        ShowCaseView(activity, targetView, text, textColor, arrowPosition, shouldAnimate, listener).show()
    }
}
