/*
 * Lists credit characteristics as rows whose text is parsed as HTML, so tags in the strings appear
 * as formatting rather than as literal markup.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R

/**
 * Adaptador para el listado de elementos tipo texto que son las caracteristicas del crédito (vista seo).
 */
class SeoCustomCheckBulletStringsAdapter(private val strings: List<String>) : RecyclerView.Adapter<SeoCustomCheckBulletStringsAdapter.ViewHolder>() {

    /**
     * Looks up the row's TextView once per inflated view, so each later bind reuses it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvText: TextView = itemView.findViewById(R.id.tv_item_card_comparator_characteristics)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_seo_custom_check_list, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = strings.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Compact mode separates block elements with a single line break, which keeps the rows
        // tight.
        holder.tvText.text = HtmlCompat.fromHtml(strings[position], HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
