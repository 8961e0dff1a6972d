/*
 * Shows a fixed list of AuthorizationBankModel entries, one row per entry, each inflated from
 * ItemAuthorizationBankBinding and filled with the entry's title and number.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.databinding.ItemAuthorizationBankBinding
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.AuthorizationBankModel

class AuthorizationBankAdapter(private val list: List<AuthorizationBankModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AuthorizationBankViewHolder(
            ItemAuthorizationBankBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = list.size

    /**
     * Every holder comes from onCreateViewHolder with a single view type, so the cast always
     * succeeds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AuthorizationBankViewHolder).bind(list[position])
    }

    inner class AuthorizationBankViewHolder(private val binding: ItemAuthorizationBankBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both texts are overwritten on each bind, so a recycled row never shows a previous
         * entry's values.
         */
        fun bind(item: AuthorizationBankModel) {
            binding.titleAuthorizationBank.text = item.title
            binding.numberAuthorizationBank.text = item.number
        }
    }
}
