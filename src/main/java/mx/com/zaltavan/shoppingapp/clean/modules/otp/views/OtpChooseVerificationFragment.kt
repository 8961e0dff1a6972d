package mx.com.zaltavan.shoppingapp.clean.modules.otp.views

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Rebuilds the text from its plain string, so any existing spans are dropped.
 */
fun TextView.drawUnderLine() {
    val text = SpannableString(this.text.toString())
    text.setSpan(UnderlineSpan(), 0, text.length, 0)
    this.text = text
}
