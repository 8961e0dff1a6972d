/*
 * Lists text notes, one per row, in a TextView found by id in each inflated item. setNotes
 * replaces the array and refreshes every row. A null array leaves the list empty.
 */
package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R

class TermsCorporateSalesAdapter: RecyclerView.Adapter<TermsCorporateSalesAdapter.ViewHolder>() {

    private var notes: Array<String>? = emptyArray()

    fun setNotes(notes: Array<String>?) {
        this.notes = notes
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_terms_corporate_sales, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // This resolves to the note at this position, or null when the array is gone.
        val finalText = if (notes?.let { it[position] } != null) notes?.let { it[position] } else null
        viewHolder.help.setText(finalText)
    }

    /**
     * A null array gives zero rows, so onBindViewHolder is never asked for a position.
     */
    override fun getItemCount() = notes?.size ?: 0

    /**
     * Looks up the TextView once per inflated row so that each bind can reuse it.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val help: TextView = itemView.findViewById(R.id.tv_help_liverpool)
    }
}
