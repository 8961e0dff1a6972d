package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.SelectedItemCancelListViewHolder
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel

/**
 * Items the user selected for cancelling, shown in the bottom sheet of step 1.
 */
class SelectedCancelOrderAdapter(
    private val items: ArrayList<CancelOrderItemModel>,
    private val isDetailScreen: Boolean
) : RecyclerView.Adapter<SelectedItemCancelListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedItemCancelListViewHolder =
        SelectedItemCancelListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.selected_item_cancel_list, parent, false)
        )

    override fun onBindViewHolder(holder: SelectedItemCancelListViewHolder, position: Int) {
        holder.bindType(items[position], position, isDetailScreen)
    }

    override fun getItemCount(): Int = items.size
}
