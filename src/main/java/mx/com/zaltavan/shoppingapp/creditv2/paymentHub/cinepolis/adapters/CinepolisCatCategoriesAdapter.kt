/*
 * Shows a vertical list of selectable cards, each with a logo, name, formatted amount and a nested
 * list of description lines drawn by CinepolisCatItemDescriptionsAdapter. Selection state is kept
 * on the DTOs themselves in the selected flag, and onBindViewHolder reads it to choose the card's
 * stroke color. Tapping a card rewrites that flag across the whole list, so only cards sharing the
 * tapped modalityId are selected, then hands the full list to the listener. This adapter never
 * refreshes itself after a tap, so the caller must notify it before the new stroke colors appear.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersCategoriesCategoriesDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis.CinepolisContract.CardItemClickedListener

class CinepolisCatCategoriesAdapter(private val categories: List<PaymentHubBillersCategoriesCategoriesDTO>, itemClickedListener: CardItemClickedListener) : RecyclerView.Adapter<CinepolisCatCategoriesAdapter.ViewHolder>() {

    /**
     * Kept so selectCategory can report the updated list back to whoever built this adapter.
     */
    private var itemSelectedListener: CardItemClickedListener = itemClickedListener

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lyItem: LinearLayout = itemView.findViewById(R.id.ly_cinepolis_card_item)
        val cvItem: MaterialCardView = itemView.findViewById(R.id.cv_cinepolis_card_item)
        val ivLogo: ImageView = itemView.findViewById(R.id.iv_cinepolis_cat_item_logo)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_cinepolis_cat_descriptions_title)
        val rvDescriptions: RecyclerView = itemView.findViewById(R.id.rv_cinepolis_cat_item_descriptions)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_cinepolis_cat_descriptions_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cinepolis_category_categories, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = categories[holder.absoluteAdapterPosition]

        // A null selected flag counts as unselected and gets the white stroke.
        if (item.selected == true) {
            holder.cvItem.setStrokeColor(AppContext.getInstance().context.getColor(R.color.colorPrimary))
        } else {
            holder.cvItem.setStrokeColor(AppContext.getInstance().context.getColor(R.color.white))
        }

        // A null logo passes a null model to Glide; a failed load shows the fixed error drawable
        // resource.
        Glide.with(holder.ivLogo.context)
            .load(item.logo?.let { Uri.parse(it) })
            .error(2131231691)
            .into(holder.ivLogo)
        holder.tvTitle.text = item.name

        holder.tvPrice.text = Toolbox.formatToCurrency(item.amount)

        // A fresh layout manager and nested adapter are set on every bind, so a recycled holder
        // never keeps the previous card's descriptions. Descriptions must be non-null or the !!
        // throws during binding.
        holder.rvDescriptions.layoutManager = LinearLayoutManager(AppContext.getInstance().context, RecyclerView.VERTICAL, false)
        holder.rvDescriptions.adapter = CinepolisCatItemDescriptionsAdapter(item.descriptions!!)

        // The lambda captures this bind's item, so a recycled view reports the card it currently
        // shows.
        holder.lyItem.setOnClickListener {
            selectCategory(this, item, it)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    // Marks only the clicked modality as selected and reports the whole list.
    private fun selectCategory(adapter: CinepolisCatCategoriesAdapter, item: PaymentHubBillersCategoriesCategoriesDTO, v: View) {
        // Example: with modalityIds 1, 2, 3 and a tap on 2, the flags become false, true, false.
        // Any other card that also had modalityId 2 would become true as well.
        adapter.categories.forEach {
            it.selected = it.modalityId == item.modalityId
        }

        // Sends the whole list, not just the tapped item, so the receiver finds the choice by its
        // selected flag.
        adapter.itemSelectedListener.onCardItemClick(adapter.categories)
    }
}
