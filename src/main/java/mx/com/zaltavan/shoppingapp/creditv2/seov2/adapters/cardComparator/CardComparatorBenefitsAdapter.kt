/*
 * Shows each Benefit as a row with a percentage and a description, both parsed from HTML so that
 * markup in the text renders as styling. The adapter inflates item_card_comparator_benefits for
 * each new holder, and the nested ViewHolder caches the two text views that onBindViewHolder fills
 * for the given position.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.cardComparator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.Benefit
import mx.com.zaltavan.shoppingapp.R

class CardComparatorBenefitsAdapter(private val benefits: List<Benefit>):
    RecyclerView.Adapter<CardComparatorBenefitsAdapter.ViewHolder>() {
    override fun getItemCount() = benefits.size
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_card_comparator_benefits,
                viewGroup, false
            )
        )
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null porcentage becomes the text "null" through toString(). FROM_HTML_MODE_COMPACT
        // separates block elements with single line breaks.
        holder.tvPorcentage.text  = HtmlCompat.fromHtml(benefits[position].porcentage.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Adding the parsed result to a String calls toString() on it, so this row gets plain text
        // with a leading space.
        holder.tvText.text = " " + (HtmlCompat.fromHtml(benefits[position].desc.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT))
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPorcentage: TextView = itemView.findViewById(R.id.tv_item_card_comparator_characteristics_percentage)
        val tvText: TextView = itemView.findViewById(R.id.tv_item_card_comparator_characteristics_text)
    }
}
