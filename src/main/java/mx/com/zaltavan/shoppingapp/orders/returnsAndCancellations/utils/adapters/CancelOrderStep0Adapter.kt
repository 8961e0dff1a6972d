package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.CancelOrderItemStep0Holder
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel

/**
 * Selectable items of cancel step 0. With a special or gift promotion the items go together, so
 * no row shows its checkbox.
 */
class CancelOrderStep0Adapter(
    private val arrayItems: ArrayList<CancelOrderItemModel>,
    private val hasSpecialPromotion: Boolean,
    private val hasRegalPromotion: Boolean,
    private val listener: CancelOrderStep0Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface CancelOrderStep0Listener {
        fun selectItem(item: CancelOrderItemModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CancelOrderItemStep0Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_step_1, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = arrayItems[position]
        (holder as CancelOrderItemStep0Holder).bindType(
            item, listener, hasSpecialPromotion || hasRegalPromotion, !item.isSelectable
        )
    }

    override fun getItemCount(): Int = arrayItems.size
}
