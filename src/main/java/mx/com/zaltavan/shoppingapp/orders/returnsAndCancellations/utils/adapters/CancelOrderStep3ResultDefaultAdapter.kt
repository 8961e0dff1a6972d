package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.CancelOrderStep3ResultDefaultHolder
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel

/**
 * Items of the cancel result screen (in process or not cancelled).
 */
class CancelOrderStep3ResultDefaultAdapter(
    private val items: ArrayList<CancelOrderItemModel>
) : RecyclerView.Adapter<CancelOrderStep3ResultDefaultHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelOrderStep3ResultDefaultHolder =
        CancelOrderStep3ResultDefaultHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.selected_item_cancel_list, parent, false)
        )

    override fun onBindViewHolder(holder: CancelOrderStep3ResultDefaultHolder, position: Int) {
        holder.bindHolder(items[position])
    }

    override fun getItemCount(): Int = items.size
}
