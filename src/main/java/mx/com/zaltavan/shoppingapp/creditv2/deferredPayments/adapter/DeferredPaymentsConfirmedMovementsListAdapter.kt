/*
 * Shows each selected movement as a row with its description and its amount. The amount arrives as
 * text, is parsed to a number and is then passed through Toolbox.formatToCurrency. The list is
 * fixed at construction.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsMovement
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox

class DeferredPaymentsConfirmedMovementsListAdapter(private val selectedMovements: List<DeferredPaymentsMovement>): RecyclerView.Adapter<DeferredPaymentsConfirmedMovementsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deferred_payments_confirmed_movements_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = selectedMovements.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The movement is read at the holder's absolute adapter position.
        val movement = selectedMovements[holder.absoluteAdapterPosition]
        holder.tvMovementName.text = movement.description
        holder.tvMovementAmount.text = Toolbox.formatToCurrency(movement.amount?.toDoubleOrNull() ?: 0.0)
    }

    /**
     * Both TextViews are found once per holder and reused on every bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMovementName: TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_screen_movement_name)
        val tvMovementAmount: TextView = view.findViewById(R.id.tv_deferred_payments_confirmation_screen_movement_amount)
    }
}
