/*
 * Turns chosen substrings of a TextView's text into tappable, underlined links in the primary
 * colour, and each link runs its own callback.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog.bottomsheets

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

/**
 * Each link text must occur in value, and only its first occurrence becomes a link. With an empty
 * list the TextView's text is left unchanged. LinkMovementMethod is what lets the spans receive
 * taps.
 */
fun TextView.textContentLink(value: String, links: List<Pair<String, () -> Unit>>) {
    val spannableString = SpannableString(value)
    links.forEach {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppContext.instance.context.getColor(R.color.colorPrimary)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                it.second()
            }
        }
        with(spannableString) {
            setSpan(clickableSpan, value.indexOf(it.first), value.indexOf(it.first) + it.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this@textContentLink.movementMethod = LinkMovementMethod.getInstance()
            this@textContentLink.text = spannableString
        }
    }
}
