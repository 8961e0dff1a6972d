/*
 * Shows historic payments grouped by month: each row takes one HistoricBillersMonthsDTO, shows its
 * month title and fills a nested vertical RecyclerView with a HistoricMonthPaymentsAdapter built
 * from that month's payments. The outer adapter keeps no state beyond the list it is given, and
 * each bind attaches a fresh layout manager and inner adapter.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.data.credit.paymentHub.HistoricBillersMonthsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

@StabilityInferred(parameters = 0)
class HistoricBillersMonthsAdapter(private val months: List<HistoricBillersMonthsDTO>) :
    RecyclerView.Adapter<HistoricBillersMonthsAdapter.ViewHolder>() {
    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvHistoricMonthTitle: TextView =
            itemView.findViewById(R.id.tv_historic_biller_month_title)
        val rvMonths: RecyclerView =
            itemView.findViewById(R.id.rv_historic_billers_months_payments)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_historic_biller_months, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = months.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val month = months[holder.absoluteAdapterPosition]

        holder.tvHistoricMonthTitle.text = month.month

        // Set again on every bind, so a recycled row never keeps the previous month's layout
        // manager or payment list.
        holder.rvMonths.layoutManager =
            LinearLayoutManager(AppContext.getInstance().context, RecyclerView.VERTICAL, false)

        val payments = month.payments
        // payments must be non-null: the !! throws a NullPointerException for a month without a
        // payments list.
        holder.rvMonths.adapter = HistoricMonthPaymentsAdapter(payments!!)
    }
}
