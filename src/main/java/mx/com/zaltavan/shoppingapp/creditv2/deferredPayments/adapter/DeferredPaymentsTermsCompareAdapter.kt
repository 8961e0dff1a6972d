/*
 * Lists deferred-payment term options in a RecyclerView, one row per entry in terms, and pairs
 * each row with the plan whose plan field equals the term's plan. Binding sets the row background
 * from the term's selected flag, formats its monthly, total, commission and IVA amounts, and hides
 * amount rows that are zero or switched off. A tap on a row with a matching plan marks that term
 * as the only selected one in the shared list and passes the plan to onTermSelectionListener. The
 * terms list fixes the row count; plans is only searched.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsCompareTermItem
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsPlan
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

class DeferredPaymentsTermsCompareAdapter(
    private val terms: List<DeferredPaymentsCompareTermItem>,
    private var plans: List<DeferredPaymentsPlan>,
    private val isVisibleTotalToPay: Boolean,
    private val onTermSelectionListener: (plan: DeferredPaymentsPlan)-> Unit
): RecyclerView.Adapter<DeferredPaymentsTermsCompareAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_modal_deferred_payments_term_compararison, parent, false))
    }

    override fun getItemCount(): Int {
        return terms.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The term is read at the holder's absolute adapter position, not at the position
        // argument.
        val holderPosition = holder.absoluteAdapterPosition
        val term = terms[holderPosition]
        // This is null when no plan shares the term's plan value; the click handler below then
        // ignores taps.
        val plan = plans.firstOrNull { it.plan == term.plan }

        if(term.selected)
            holder.clTerm.setBackgroundResource(R.drawable.background_border_promotion)
        else
            holder.clTerm.setBackgroundResource(0)

        // Selection lives in the term objects themselves, so clearing every other term keeps at
        // most one flag true; backgrounds follow these flags when rows are bound.
        holder.clTerm.setOnClickListener {
            plan ?: return@setOnClickListener
            term.selected = true
            terms.filter {
                (it != term)
            }.forEach {
                it.selected = false
            }
            onTermSelectionListener(plan)
        }
        holder.tvName.text = "${plan?.term} ${CreditUtilities.securelyGetString(R.string.text_deferred_payments_monthly_payments)}"

        // Each amount goes through toString, loses its commas and is parsed as a Double, so
        // "1,250.50" becomes 1250.50; anything unparseable formats as 0.00.
        holder.tvMonthAmount.text = Toolbox.formatToCurrency(term.monthlyAmount.toString().replace(",", "").toDoubleOrNull() ?: 0.00)
        holder.tvTotal.text = "${CreditUtilities.securelyGetString(R.string.text_modal_deferred_payments_compare_terms_total_to_pay)} ${Toolbox.formatToCurrency(term.totalAmount.toString().replace(",", "").toDoubleOrNull() ?: 0.00)}"
        val comission = term.commissionAmount.toString().replace(",", "").toDoubleOrNull() ?: 0.00
        holder.tvCommission.text = "${CreditUtilities.securelyGetString(R.string.text_modal_deferred_payments_compare_terms_commission)} ${Toolbox.formatToCurrency(comission)}"
        // A zero commission removes the line with GONE, so it takes no space.
        if(comission == 0.00){
            holder.tvCommission.visibility = View.GONE
        } else {
            holder.tvCommission.visibility = View.VISIBLE
        }
        val IVA = term.ivaAmount.toString().replace(",", "").toDoubleOrNull() ?: 0.00
        holder.tvIva.text = "${CreditUtilities.securelyGetString(R.string.text_modal_deferred_payments_compare_terms_iva)} ${Toolbox.formatToCurrency(IVA)}"
        if(IVA == 0.00){
            holder.tvIva.visibility = View.GONE
        } else {
            holder.tvIva.visibility = View.VISIBLE
        }
        // The total uses INVISIBLE, not GONE, so it keeps its space when switched off.
        if(!isVisibleTotalToPay){
            holder.tvTotal.visibility = View.INVISIBLE
        } else {
            holder.tvTotal.visibility = View.VISIBLE
        }

        // The amounts block collapses only when commission and IVA are both zero and the total is
        // switched off.
        if(areAllViewsInvisible(holder.tvCommission, holder.tvIva, holder.tvTotal)){
            holder.clAmounts.visibility = View.GONE
        } else {
            holder.clAmounts.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true when every given view is INVISIBLE or GONE; with no views it returns true.
     */
    private fun areAllViewsInvisible(vararg views: View): Boolean {
        return views.all { it.visibility == View.INVISIBLE || it.visibility == View.GONE }
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val tvName = view.findViewById<TextView>(R.id.tv_modal_deferred_payments_item_term_name)
        val tvMonthAmount = view.findViewById<TextView>(R.id.tv_modal_deferred_payments_item_term_monthly_amount)
        val tvTotal = view.findViewById<TextView>(R.id.tv_modal_deferred_payments_item_term_total)
        val tvCommission = view.findViewById<TextView>(R.id.tv_modal_deferred_payments_item_term_commission)
        val tvIva = view.findViewById<TextView>(R.id.tv_modal_deferred_payments_item_term_iva)
        val clTerm = view.findViewById<ConstraintLayout>(R.id.cl_term)
        val clAmounts = view.findViewById<ConstraintLayout>(R.id.cl_amounts_in_modal)
    }
}
