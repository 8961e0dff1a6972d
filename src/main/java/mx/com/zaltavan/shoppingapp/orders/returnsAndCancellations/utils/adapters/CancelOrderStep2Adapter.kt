package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.NonCancelableItemStep0ViewHolder
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel

/**
 * Items chosen for cancelling, listed on the confirmation step.
 */
class CancelOrderStep2Adapter(
    private val items: ArrayList<CancelOrderItemModel>,
    private val hasSpecialPromotion: Boolean
) : RecyclerView.Adapter<NonCancelableItemStep0ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NonCancelableItemStep0ViewHolder =
        NonCancelableItemStep0ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.selected_item_cancel_list, parent, false)
        )

    override fun onBindViewHolder(holder: NonCancelableItemStep0ViewHolder, position: Int) {
        holder.bindType(items[position], position, hasSpecialPromotion)
    }

    override fun getItemCount(): Int = items.size
}
