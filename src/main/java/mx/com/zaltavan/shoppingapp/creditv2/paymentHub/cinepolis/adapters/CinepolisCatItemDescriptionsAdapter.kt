/*
 * Renders a plain list of text rows, putting each description DTO's text into one inflated row,
 * with no click handling or state. The list is fixed at construction, so showing other
 * descriptions needs a new adapter instance, which the card adapter creates on every bind.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersCategoriesCategoriesDescriptionsDTO
import mx.com.zaltavan.shoppingapp.R

class CinepolisCatItemDescriptionsAdapter(private val descriptions: List<PaymentHubBillersCategoriesCategoriesDescriptionsDTO>) : RecyclerView.Adapter<CinepolisCatItemDescriptionsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDescription: TextView = itemView.findViewById(R.id.tv_seo_item_strings_list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_seo_strings_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return descriptions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes by absoluteAdapterPosition; a null description leaves the row's text empty.
        val item = descriptions[holder.absoluteAdapterPosition]

        holder.tvDescription.text = item.description
    }
}
