/*
 * Passes each tap on the item view, with its adapter position, to a callback that subclasses
 * supply.
 */
package mx.com.zaltavan.shoppingapp.common.base.viewholder

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class MultiClickViewHolder<T>(binding: ViewBinding): BaseViewHolder<T>(binding) {
    abstract val onItemClick: ((position: Int?, view: View) -> Unit)?

    init {
        // onItemClick is read on every tap, so a subclass value set after this init block still
        // applies.
        itemView.setOnClickListener {
            onItemClick?.invoke(bindingAdapterPosition, it)
        }
    }
}
