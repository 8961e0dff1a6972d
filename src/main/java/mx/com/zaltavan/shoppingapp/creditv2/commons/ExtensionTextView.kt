package mx.com.zaltavan.shoppingapp.creditv2.commons

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat

/**
 * Renders html with links that open through ACTION_VIEW. Links use the view's default link color
 * and have no underline.
 */
fun TextView.setHtmlAndPlainUrlsClickable(html: String) {
    val spannable = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    // fromHtml ends block elements such as <p> with newlines. Trimming them keeps blank lines off
    // the bottom of the text.
    val mutableSpannable = SpannableStringBuilder(spannable)

    // Eliminar los espacios y saltos de línea adicionales al final del texto
    while (mutableSpannable.isNotEmpty() && (mutableSpannable.last() == '\n' || mutableSpannable.last() == ' ')) {
        mutableSpannable.delete(mutableSpannable.length - 1, mutableSpannable.length)
    }

    // Detectar y establecer spans de URL para las URLs/HTML
    val urlSpans = mutableSpannable.getSpans(0, mutableSpannable.length, URLSpan::class.java)
    // getSpans returns an array, so removing spans inside the loop is fine. Each URLSpan is
    // replaced by a ClickableSpan over the same range with the same flags.
    for (urlSpan in urlSpans) {
        val start = mutableSpannable.getSpanStart(urlSpan)
        val end = mutableSpannable.getSpanEnd(urlSpan)
        val flags = mutableSpannable.getSpanFlags(urlSpan)
        mutableSpannable.removeSpan(urlSpan)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.url))
                try {
                    widget.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // Eliminar subrayado
                ds.color = this@setHtmlAndPlainUrlsClickable.linkTextColors.defaultColor // Establecer color predeterminado
            }
        }
        mutableSpannable.setSpan(clickableSpan, start, end, flags)
    }

    // Establecer el texto procesado en el TextView
    text = mutableSpannable

    // Detectar y establecer spans de URL para las URLs en texto plano
    LinkifyCompat.addLinks(this, Linkify.WEB_URLS)

    // The addLinks call above drops existing URLSpans before adding its own. The ClickableSpans
    // are not URLSpans, so they survive. Without LinkMovementMethod, taps never reach any span.
    movementMethod = LinkMovementMethod.getInstance()

    // highlightColor eliminado
    setHighlightColor(0)
}
