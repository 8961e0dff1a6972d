/*
 * Renders each string as a row in which any text wrapped in braces loses its braces and becomes an
 * underlined, tappable span that opens a WhatsApp chat. onBindViewHolder runs processString on the
 * row's string and then sets LinkMovementMethod. Without that movement method, the TextView would
 * not pass taps on to the ClickableSpan.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

/**
 *  Adaptador para un listado de textos donde el contenido entre llaves se convierte en un enlace a WhatsApp.
 */
class SeoBulletStringsListAdapter(private val strings: List<String>) : RecyclerView.Adapter<SeoBulletStringsListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvText: TextView = itemView.findViewById(R.id.tv_seo_item_bullet_strings_list)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_seo_bullet_strings_list, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = strings.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rawString = strings[position]
        val spannableString = processString(rawString)
        holder.tvText.text = spannableString
        holder.tvText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds the visible text first and applies the spans afterwards. For "Llama {12-34}" the
     * result is "Llama 12-34", with one link span from 6 to 11. A "{" that has no closing brace
     * matches nothing and stays as literal text. Input without braces comes back unchanged, with
     * no spans.
     */
    private fun processString(input: String): SpannableString {
        val regex = "\\{([^}]*)\\}".toRegex()
        val spannableBuilder = SpannableStringBuilder()
        var lastEnd = 0
        val linksInfo = mutableListOf<Pair<Int, String>>()

        regex.findAll(input).forEach { matchResult ->
            val linkedText = matchResult.groupValues[1]
            val start = matchResult.range.first
            val end = matchResult.range.last + 1

            //Agregar el texto que precede al enlace
            spannableBuilder.append(input.substring(lastEnd, start))

            //Guardar la posición del enlace
            val linkStart = spannableBuilder.length
            linksInfo.add(linkStart to linkedText)

            //Agregar el texto del enlace
            spannableBuilder.append(linkedText)

            lastEnd = end
        }

        //Agregar el texto que sigue al último enlace
        spannableBuilder.append(input.substring(lastEnd))

        // Spans are set on a copy of the finished text, so each stored start offset points into
        // that final text.
        val spannableString = SpannableString(spannableBuilder.toString())

        linksInfo.forEach { (start, linkedText) ->
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Strips every non-digit, so spaces, dashes or a plus sign never reach the
                    // link; "12-34" gives "1234".
                    val fixedNumber = linkedText.replace("\\D".toRegex(), "")
                    val url = "https://wa.me/$fixedNumber"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    AppContext.getInstance().currentActivity.startActivity(intent)
                }
            }
            //Aplicar el clickableSpan
            spannableString.setSpan(
                clickableSpan,
                start,
                start + linkedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //Aplicar el subrayado
            spannableString.setSpan(UnderlineSpan(), start, start + linkedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }
}
