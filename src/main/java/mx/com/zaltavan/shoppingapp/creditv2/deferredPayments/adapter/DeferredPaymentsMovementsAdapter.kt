/*
 * Shows deferred-payment movements as checkable rows with description, date and amount, and
 * reports the selected movements to the caller. Selection and chosen term are stored on the
 * movement objects themselves (`selected`, `termSelected`), so every rebind redraws from them. In
 * ungrouped mode a selected row also shows a term selector with the monthly amount for its chosen
 * plan. When more than one term is available, tapping the selector opens a comparison bottom
 * sheet, and the chosen plan is written back into the movement. `updateItems` reports the current
 * selection again without changing it.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsMovement
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsPlan
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetDeferredPaymentsCompareTermsFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

class DeferredPaymentsMovementsAdapter(
    private val grouped: Boolean,
    private var movements: List<DeferredPaymentsMovement>,
    private val availableTerms: List<DeferredPaymentsPlan>,
    private val isVisibleTotalToPay: Boolean,
    private val onOptionSelected: (List<DeferredPaymentsMovement>) -> Unit
) : RecyclerView.Adapter<DeferredPaymentsMovementsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_deferred_payments_movements, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The movement read here is both displayed and changed by the listeners below, so changes
        // persist across rebinds.
        val item = movements[holder.absoluteAdapterPosition]

        holder.rbOption.text = item.description
        holder.tvDate.text = item.date
        // A null or unparseable amount string falls back to 0.0, so the row shows zero currency.
        holder.tvAmount.text = Toolbox.formatToCurrency(item.amount?.toDoubleOrNull() ?: 0.0)
        holder.rbOption.isChecked = item.selected
        // The term selector appears only on selected rows in ungrouped mode, so it never appears
        // in grouped mode.
        holder.clTermSelection.visibility = if (item.selected && !grouped) View.VISIBLE else View.GONE
        holder.tvTermSelection.text =
            "${item.termSelected.term} ${CreditUtilities.securelyGetString(R.string.text_deferred_payments_monthly_payments)}"

        if (!grouped) {
            // Finds the monthly amount by matching the chosen plan in the movement's own compare
            // terms. If terms are null or no plan matches, the string becomes "null", fails to
            // parse and shows 0.0. A match such as "1,250.50" is stripped to "1250.50" and parsed
            // as 1250.5.
            val monthlyAmount = item.compareTerms.terms?.find { it.plan == item.termSelected.plan }?.monthlyAmount
            holder.monthlyPayment.text =
                Toolbox.formatToCurrency("$monthlyAmount".replace(",", "").toDoubleOrNull() ?: 0.0)

            // With exactly one available term the selector is disabled and given a gray border,
            // and this branch sets no click listener.
            if (availableTerms.size == 1) {
                holder.tvTermSelection.isEnabled = false
                holder.tvTermSelection.background =
                    AppCompatResources.getDrawable(holder.tvTermSelection.context, R.drawable.gray_border)
            } else {
                holder.tvTermSelection.isEnabled = true
                // Flags the matching term as selected in the list that is passed to the bottom
                // sheet.
                item.compareTerms.terms?.find { it.plan == item.termSelected.plan }?.selected = true
                holder.tvTermSelection.setOnClickListener {
                    // The sheet's callback stores the plan on the movement and redraws the row, so
                    // the next bind recomputes the monthly amount. The term text is also updated
                    // directly on this holder.
                    BottomSheetDeferredPaymentsCompareTermsFragment.newInstance(
                        item.compareTerms.terms ?: ArrayList(),
                        availableTerms,
                        isVisibleTotalToPay
                    ) { plan ->
                        item.termSelected = plan
                        notifyItemChanged(holder.absoluteAdapterPosition)
                        holder.tvTermSelection.text =
                            "${plan.term} ${CreditUtilities.securelyGetString(R.string.text_deferred_payments_monthly_payments)}"
                    }.show(
                        AppContext.getInstance().currentActivity.supportFragmentManager,
                        "BottomSheetDeferredPaymentsCompareTermsFragment"
                    )
                }
            }
        }

        // The checkbox, amount and date share one toggle, so tapping any of them flips the
        // selection.
        setOnClickListener(
            View.OnClickListener {
                item.selected = !item.selected
                notifyItemChanged(holder.absoluteAdapterPosition)
                // Sends a freshly filtered list of every selected movement in the adapter, or an
                // empty list when none are selected.
                onOptionSelected(movements.filter { it.selected })
            },
            holder.rbOption,
            holder.tvAmount,
            holder.tvDate,
        )
    }

    /** Assigns the same click listener to every given view. */
    fun setOnClickListener(listener: View.OnClickListener, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

    /**
     * Reports the current selection to the callback without changing any movement.
     */
    fun updateItems() {
        onOptionSelected(movements.filter { it.selected })
    }

    override fun getItemCount(): Int = movements.size

    /**
     * Looks up each row's views once per inflated item.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbOption: CheckBox = itemView.findViewById(R.id.rb_deferred_payment_movement_title)
        val tvDate: TextView = itemView.findViewById(R.id.tv_deferred_payment_option_movement_date)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_deferred_payment_option_movement_amount)
        val clTermSelection: ConstraintLayout = itemView.findViewById(R.id.cly_deferred_payments_term_selection)
        val tvTermSelection: TextView =
            itemView.findViewById(R.id.tv_deferred_payments_movements_item_term_selection)
        val monthlyPayment: TextView =
            itemView.findViewById(R.id.tv_deferred_payments_term_selected_month_amount)
    }
}
