/*
 * Shows a list of strings that carry HTML markup in a RecyclerView, one row per string. The list
 * is handed to the ListAdapter, which uses DiffCallbackPifParamOptions to work out which rows
 * changed. onCreateViewHolder inflates the checklist row and wraps it in a holder.
 * onBindViewHolder then reads the string at that position and passes it to the holder, which
 * renders the markup into the row's text view.
 */
package mx.com.zaltavan.shoppingapp.creditv2.sel.PIF.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.ItemPifCustomChecklistBinding

class PifAdapter : ListAdapter<String, PifAdapter.ItemViewholder>(DiffCallbackPifParamOptions()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewholder {
        val layoutView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_pif_custom_checklist, parent, false)
        return ItemViewholder(layoutView)
    }

    override fun onBindViewHolder(holder: ItemViewholder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ItemViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder, so view lookups are not repeated each time a row
         * is recycled and rebound.
         */
        private val binding = ItemPifCustomChecklistBinding.bind(itemView)

        fun bind(item: String) {
            // Compact mode separates block elements with single line breaks instead of blank
            // lines, which keeps each row tight.
            binding.tvPifCardComparator.text = HtmlCompat.fromHtml(item,HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }
}
