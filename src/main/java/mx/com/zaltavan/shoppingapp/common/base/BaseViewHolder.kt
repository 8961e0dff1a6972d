/*
 * Row holder that binds one item and reports clicks on the whole row by its adapter position.
 */
package mx.com.zaltavan.shoppingapp.common.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T>(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            onClick(bindingAdapterPosition)
        }
    }

    abstract fun bindTo(item: T)

    abstract val onClick: (position: Int) -> Unit
}
