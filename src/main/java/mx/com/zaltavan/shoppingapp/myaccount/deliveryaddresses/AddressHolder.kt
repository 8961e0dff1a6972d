package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses

import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.shoppingapp.databinding.ItemAddressBinding

/**
 * One address line of the bottom-sheet list.
 */
class AddressHolder(private val binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(address: String) {
        binding.tvAddress.text = address
    }
}
