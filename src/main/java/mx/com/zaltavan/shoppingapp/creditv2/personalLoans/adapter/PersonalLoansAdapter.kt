/*
 * Shows a list of term strings and colours rows by two public indices: the selected row, the
 * previously selected row, and every other row in its original text colour. Callers set the
 * indices and must trigger a rebind themselves, since the adapter never changes them.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.databinding.ItemPersonalTermsBinding

class PersonalLoansAdapter(private val items: List<String>) : RecyclerView.Adapter<PersonalLoansAdapter.ViewHolder>() {

    /**
     * -1 matches no row, so nothing is highlighted until a caller assigns an index.
     */
    var selectedPosition      = -1
    var selectedPositionBefore = -1

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val binding = ItemPersonalTermsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bind(items[i])
        // If both indices equal i, the selected colour wins. Rows matching neither get back the
        // text colour their view had when it was created.
        if (selectedPosition == i) {
            holder.textView.setTextColor(Utilities.getColor(R.color.colorPrimary))
        }
        else if(selectedPositionBefore == i){
            holder.textView.setTextColor(Utilities.getColor(R.color.disabled))
        }
        else {
            // Needed because holders are recycled: a view that last showed the selected row would
            // otherwise keep its primary colour.
            holder.textView.setTextColor(holder.defaultTextColors)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemPersonalTermsBinding) : RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = itemView.findViewById(R.id.txtTerm)
        /**
         * Captured at creation, before any bind recolours the text, so it keeps the layout's
         * colours for the reset branch.
         */
        val defaultTextColors: ColorStateList = textView.textColors

        fun bind(item: String) {
            binding.txtTerm.text = item
        }
    }
}
