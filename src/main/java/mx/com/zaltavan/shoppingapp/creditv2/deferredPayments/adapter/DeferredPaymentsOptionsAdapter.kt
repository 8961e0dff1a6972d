/*
 * Shows deferred-payment strategies as an expandable single-choice list, in which the selected
 * option has a checked radio button, a visible description and an up arrow. The only selection
 * state is `selectedPosition`. Tapping the selected row clears the selection and reports null.
 * Tapping any other row moves the selection there, redraws the old and new rows and reports that
 * strategy.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsStrategy
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

class DeferredPaymentsOptionsAdapter(
    private val options: List<DeferredPaymentsStrategy>,
    private val onOptionSelected: (DeferredPaymentsStrategy?) -> Unit
) : RecyclerView.Adapter<DeferredPaymentsOptionsAdapter.ViewHolder>() {

    /**
     * Null means nothing is selected; otherwise it holds the adapter position of the expanded
     * option.
     */
    private var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_deferred_payments_options, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = options[holder.absoluteAdapterPosition]

        holder.rbOption.text = item.name
        holder.tvDescription.text = item.description
        // The check state, description visibility and arrow all come from the same position
        // comparison, so they always agree.
        holder.rbOption.isChecked = selectedPosition == holder.absoluteAdapterPosition
        holder.tvDescription.visibility = if (selectedPosition == holder.absoluteAdapterPosition) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The arrow is drawn on the end side of the radio button.
        holder.rbOption.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (selectedPosition == holder.absoluteAdapterPosition) {
                AppCompatResources.getDrawable(AppContext.getInstance().context, R.drawable.ic_arrow_up_cat)
            } else {
                AppCompatResources.getDrawable(AppContext.getInstance().context, R.drawable.ic_arrow_down_cat)
            },
            null
        )

        holder.itemView.setOnClickListener {
            // `position` holds the previous selection before it is reassigned, so the old row can
            // be redrawn.
            selectedPosition.let { position ->
                if (position == holder.absoluteAdapterPosition) {
                    // The tapped row was the selected one, so `position` is non-null here and the
                    // row collapses.
                    selectedPosition = null
                    notifyItemChanged(position!!)
                    onOptionSelected(null)
                } else {
                    // For example, with row 2 selected, tapping row 4 sets the selection to 4,
                    // redraws rows 2 and 4 and reports options[4].
                    selectedPosition = holder.absoluteAdapterPosition
                    notifyItemChanged(position ?: -1)
                    notifyItemChanged(selectedPosition ?: -1)
                    onOptionSelected(item)
                }
            }
        }

        // The radio button forwards its click to the row, so both go through the same toggle
        // logic.
        holder.rbOption.setOnClickListener {
            holder.itemView.performClick()
        }
    }

    override fun getItemCount(): Int = options.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbOption: RadioButton = itemView.findViewById(R.id.rb_deferred_payment_option)
        val tvDescription: TextView = itemView.findViewById(R.id.tv_deferred_payment_option_description)
    }
}
