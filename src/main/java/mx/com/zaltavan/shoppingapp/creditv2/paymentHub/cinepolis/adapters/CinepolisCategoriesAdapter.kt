/*
 * Builds a two-level list: each section row shows a section name and hosts a nested
 * CinepolisCatCategoriesAdapter for that section's cards. While binding, every nested card DTO is
 * stamped with its section's name and id, so a selected card carries its section with it. A card
 * tap flows from the nested adapter to an inline listener here. That listener logs an analytics
 * event with the biller, schedules a redraw of the nested list, then forwards the cards through
 * this adapter's own onCardItemClick to the listener passed in.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersCategoriesCategoriesDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersCategoriesDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis.CinepolisContract.CardItemClickedListener
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tagActionSelectedBillerPaymentHubScreen

/**
 * biller is used only as a label in the selection analytics event.
 */
class CinepolisCategoriesAdapter(private val categories: List<PaymentHubBillersCategoriesDTO>, private val biller: String, itemClickedListener: CardItemClickedListener) : RecyclerView.Adapter<CinepolisCategoriesAdapter.ViewHolder>(), CardItemClickedListener {

    private val listener: CardItemClickedListener = itemClickedListener

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_cinepolis_category_title)
        val rvCategoryCategories: RecyclerView = itemView.findViewById(R.id.rv_cinepolis_category_categories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cinepolis_category, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = categories[holder.absoluteAdapterPosition]

        holder.tvTitle.text = item.name
        // Stamping runs on every bind and overwrites category and categoryId from the parent. Null
        // categories skip it, but then the !! below throws.
        item.categories?.forEach {
            it.category = item.name
        }
        item.categories?.forEach {
            it.categoryId = item.id
        }

        holder.rvCategoryCategories.layoutManager = LinearLayoutManager(AppContext.getInstance().context, RecyclerView.VERTICAL, false)
        // The nested adapter gets item.categories itself, so the selection flags it writes land in
        // this adapter's data.
        holder.rvCategoryCategories.adapter = CinepolisCatCategoriesAdapter(item.categories!!, object: CardItemClickedListener{
            override fun onCardItemClick(categories: List<PaymentHubBillersCategoriesCategoriesDTO>) {
                // The event fires only when the section has a name, though the name itself is not
                // sent.
                item.name?.let {
                    tagActionSelectedBillerPaymentHubScreen("pagar", biller, "seleccion_combo")
                }
                // Posting defers notifyDataSetChanged until the click callback returns; without it
                // the nested cards keep their old stroke colors.
                holder.rvCategoryCategories.post {
                    holder.rvCategoryCategories.adapter?.notifyDataSetChanged()
                }
                // Only this section's cards are forwarded, not those of all sections.
                this@CinepolisCategoriesAdapter.onCardItemClick(categories)
            }
        })
    }

    /**
     * Implementing the listener lets the inline listener route through here; it just relays to the
     * listener given at construction.
     */
    override fun onCardItemClick(categories: List<PaymentHubBillersCategoriesCategoriesDTO>) {
        listener.onCardItemClick(categories)
    }
}
