/*
 * Fills one card per confirmed deferred payment, in list order, and shows a shared disclaimer
 * under the last card. Each caption is first looked up by key in the label list through
 * getLabelValueByKey; when the key is missing or its value is empty, a string resource is used
 * instead. The displayed values are the model's strings as given, except the term line, which
 * appends a resource suffix. The commission and iva rows hide themselves when their value equals
 * the currency-formatted zero. The total-to-pay block follows one constructor flag for every card.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsConfirmationModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

/**
 * The payments, the labels and the flag are all fixed at construction, and nothing here replaces
 * them or notifies the adapter of changes.
 */
class DeferredPaymentsConfirmedListAdapter(private val confirmedDeferredPayments: List<CreditDeferredPaymentsConfirmationModel>,
                                           private val localLabelList: List<LabelCredit2DTO>,
                                           private val isVisibleTotalToPay: Boolean): RecyclerView.Adapter<DeferredPaymentsConfirmedListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deferred_payments_confirmed_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row's model is read at the holder's absolute adapter position, while the footer and
        // last-row check further down use the position argument.
        val deferredPayment = confirmedDeferredPayments[holder.absoluteAdapterPosition]
        // Joins term and purchaseName with one space, so term 6 and purchaseName "Purchase" give
        // "6 Purchase"; the strategy name value below uses the same text.
        holder.tvTermTooltip.text = "${deferredPayment.term} ${deferredPayment.purchaseName}"
        // Each caption follows one rule: a label found with non-empty text wins, otherwise ifEmpty
        // supplies the resource string.
        holder.tvStrategyNameHint.text = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_PURCHASE_NAME")
            .ifEmpty { CreditUtilities.securelyGetString(R.string.text_deferred_payments_confirmation_screen_strategy_name) }
        holder.tvAmountHint.text  = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_AMOUNT")
            .ifEmpty { CreditUtilities.securelyGetString(R.string.hint_option_selection_subtotal) }
        holder.tvTermHint.text = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_TERM")
            .ifEmpty { CreditUtilities.securelyGetString(R.string.personal_loans_term) }
        holder.tvCommissionHint.text = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_COMISSION")
            .ifEmpty { CreditUtilities.securelyGetString(R.string.deferred_payments_comision) }
        holder.tvIvaHint.text = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_IVA")
            .ifEmpty { CreditUtilities.securelyGetString(R.string.deferred_payments_iva) }
        holder.tvTotalToPayHint.text = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_TOTAL")
            .ifEmpty { CreditUtilities.securelyGetString(R.string.text_deferred_payments_confirmation_screen_total_to_pay) }
        holder.tvMonthlyPaymentHint.text  = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_MONTHLY_PAYMENT")
            .ifEmpty { CreditUtilities.securelyGetString(R.string.monthly_payment) }
        // The footer text is replaced only when the payment-message label has content; otherwise
        // the TextView keeps the text it already has.
        if (getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_PAYMENT_MESSAGE").count() > 0) {
            holder.tvFooter.text = HtmlCompat.fromHtml(getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_PAYMENT_MESSAGE"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        holder.tvStrategyName.text = "${deferredPayment.term} ${deferredPayment.purchaseName}"
        holder.tvAmount.text = deferredPayment.amount
        // The term value is the raw term followed by a space and a resource suffix.
        holder.tvTerm.text = "${deferredPayment.term} ${CreditUtilities.securelyGetString(R.string.text_deferred_payments_monthly_payments)}"
        holder.tvCommission.text = deferredPayment.commission
        holder.tvIva.text = deferredPayment.iva
        holder.tvTotalToPay.text = deferredPayment.totalToPay
        holder.tvMonthlyPayment.text = deferredPayment.monthlyPayment
        // size minus 1 is the last index, so only the final card shows the footer; an empty list
        // binds no rows.
        if (position == confirmedDeferredPayments.size.minus(1)) {
            // Visibility is set in both branches because holders are recycled, and a holder that
            // once showed the footer must hide it again.
            holder.tvFooter.visibility = View.VISIBLE
        } else {
            holder.tvFooter.visibility = View.GONE
        }
        // This is a string comparison with whatever formatToCurrency(0.0) returns, so the row
        // hides only on an exact text match; a zero written another way stays visible.
        if (deferredPayment.commission == Toolbox.formatToCurrency(0.0)) {
            holder.rlCommissionRow.visibility = View.GONE
        } else {
            holder.rlCommissionRow.visibility = View.VISIBLE
        }
        if (deferredPayment.iva == Toolbox.formatToCurrency(0.0)) {
            holder.rlIvaRow.visibility = View.GONE
        } else {
            holder.rlIvaRow.visibility = View.VISIBLE
        }
        // Unlike the commission and iva rows, this visibility depends only on the flag and not on
        // the payment's data.
        holder.rlContentTotalToPay.visibility = if(isVisibleTotalToPay) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = confirmedDeferredPayments.size

    /**
     * Each view is looked up once when the holder is created, and onBindViewHolder reuses those
     * references.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTermTooltip : TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_term_tooltip)
        val tvStrategyNameHint :TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_screen_strategy_name_hint)
        val tvStrategyName :TextView= view.findViewById(R.id.tv_deferred_payments_confirmation_screen_strategy_name)
        val tvAmountHint :TextView= view.findViewById(R.id.tv_deferred_payments_confirmation_screen_amount_hint)
        val tvAmount :TextView= view.findViewById(R.id.tv_deferred_payments_confirmation_screen_amount)
        val tvTermHint : TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_screen_term_hint)
        val tvTerm :TextView= view.findViewById(R.id.tv_deferred_payments_confirmation_screen_term)
        val rlCommissionRow: RelativeLayout = view.findViewById(R.id.rl_deferred_payments_commission_row)
        val tvCommissionHint : TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_screen_commission_hint)
        val tvCommission :TextView= view.findViewById(R.id.tv_deferred_payments_confirmation_screen_commission)
        val rlIvaRow: RelativeLayout = view.findViewById(R.id.rl_deferred_payments_iva_row)
        val tvIvaHint : TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_screen_iva_hint)
        val tvIva :TextView= view.findViewById(R.id.tv_deferred_payments_confirmation_screen_iva)
        val rlContentTotalToPay: RelativeLayout = view.findViewById(R.id.rl_content_total_to_pay)
        val tvTotalToPayHint : TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_screen_total_to_pay_hint)
        val tvTotalToPay :TextView= view.findViewById(R.id.tv_deferred_payments_confirmation_screen_total_to_pay)
        val tvMonthlyPaymentHint : TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_screen_monthly_payment_hint)
        val tvMonthlyPayment :TextView= view.findViewById(R.id.tv_deferred_payments_confirmation_screen_monthly_payment)
        val tvFooter: TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_screen_footer_disclaimer_item)
    }

    /**
     * find returns the first label whose key matches, so with duplicate keys the earliest entry
     * wins; a missing label or a null value yields an empty string, which triggers the callers'
     * fallbacks.
     */
    private fun getLabelValueByKey(key: String): String {
        val labelValue = localLabelList.find { it.key == key }
        return labelValue?.value.orEmpty()
    }
}
