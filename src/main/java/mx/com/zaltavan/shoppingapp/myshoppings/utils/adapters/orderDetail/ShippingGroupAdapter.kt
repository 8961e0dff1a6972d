/*
 * Lists an order's shipping groups, each rendered by ShippingGroupHolder. The holder also receives
 * that group's products and the shared ListenerOrderDetail for clicks such as invoice requests.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.databinding.ShippingGroupDetailHolderBinding
import mx.com.zaltavan.shoppingapp.myshoppings.utils.holders.orderDetail.ShippingGroupHolder
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.OrderDetailModel

class ShippingGroupAdapter(
    private var list: List<OrderDetailModel.ShippingGroup>,
    private var listener: ListenerOrderDetail,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShippingGroupHolder(
            ShippingGroupDetailHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ShippingGroupHolder).apply {
            bind(list[position], listener)
            // On every bind, the group's products are handed to the holder separately from bind,
            // with the same listener, so product taps reach the same handler as the group's own
            // taps.
            setProducts(list[position].listProducts, listener)
        }
    }
}
