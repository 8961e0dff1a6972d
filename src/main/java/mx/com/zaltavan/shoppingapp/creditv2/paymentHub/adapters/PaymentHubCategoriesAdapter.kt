/*
 * Lists biller groups vertically, each as a title above its own horizontal RecyclerView of
 * billers. The card details and optionSelected received here are passed unchanged into every
 * nested PaymentHubBillersAdapter, which handles the taps and navigation.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubGroupsDTO
import mx.com.zaltavan.shoppingapp.R

class PaymentHubCategoriesAdapter(private val categories: List<PaymentHubGroupsDTO>, private val card: DataCardDetailsDTO, private val optionSelected: String) : RecyclerView.Adapter<PaymentHubCategoriesAdapter.ViewHolder>(){

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvGroupTitle: TextView = itemView.findViewById(R.id.tv_payment_hub_category_title)
        val rvGroupBillers: RecyclerView = itemView.findViewById(R.id.rv_payment_hub_billers)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_hub_category, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The group is indexed by absoluteAdapterPosition, in the same way as the nested billers
        // adapter.
        val dtoListIndex = categories[holder.absoluteAdapterPosition]
        holder.tvGroupTitle.text = dtoListIndex.group
        // A new layout manager and adapter are assigned on every bind, so a recycled row never
        // keeps the previous group's billers.
        holder.rvGroupBillers.layoutManager = LinearLayoutManager(holder.rvGroupBillers.context, RecyclerView.HORIZONTAL, false)
        // Each row's adapter receives only its own group's billers, while the card and
        // optionSelected are shared across all rows.
        holder.rvGroupBillers.adapter = PaymentHubBillersAdapter(dtoListIndex.billers, card, optionSelected)
    }
}
