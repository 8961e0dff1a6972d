/*
 * Shows a list of address strings in a RecyclerView, one inflated row per string, and reports a
 * tap on a row to the callback given at construction, passing the row's position and its text.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.shoppingapp.databinding.ItemAddressBinding

class AddressAdapter(
    private val items: List<String>,
    private val onItemClick: (Int, String) -> Unit,
) : RecyclerView.Adapter<AddressHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        val binding = ItemAddressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        items[position]?.let { address ->
            holder.bind(address)
            // The listener is set again on every bind, so a recycled row drops the previous row's
            // handler; the position passed back is the one captured when the row was bound.
            holder.itemView.setOnClickListener {
                onItemClick(position, address)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
