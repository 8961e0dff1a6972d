/*
 * Shows each string in the list as one plain text row, with no markup parsing or link handling.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R

/**
 *  Adaptador para un listado simple de textos.
 */
class SeoStringsListAdapter(private val strings: List<String?>) : RecyclerView.Adapter<SeoStringsListAdapter.ViewHolder>() {

    /**
     * Resolves the TextView once, when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvText: TextView = itemView.findViewById(R.id.tv_seo_item_strings_list)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_seo_strings_list, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = strings.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Elements may be null, and setting null as a TextView's text shows an empty row.
        holder.tvText.text = strings[position]
    }
}
