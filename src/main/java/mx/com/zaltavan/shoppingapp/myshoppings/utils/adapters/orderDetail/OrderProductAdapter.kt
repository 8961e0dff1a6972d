/*
 * Lists an order's products, handing each row's layout and click handling to OrderProductHolder,
 * which receives the product together with the shared ListenerOrderDetail.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.databinding.LayoutItemShippingGroupBinding
import mx.com.zaltavan.shoppingapp.myshoppings.utils.holders.orderDetail.OrderProductHolder
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.OrderDetailModel

class OrderProductAdapter(
    private var list: List<OrderDetailModel.Product>,
    private var listener: ListenerOrderDetail
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflated without attaching, since RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderProductHolder(
            LayoutItemShippingGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = list.size

    /**
     * The same listener instance goes to every row. Holders come only from onCreateViewHolder, so
     * the cast to OrderProductHolder holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderProductHolder).bind(list[position], listener)
    }
}
