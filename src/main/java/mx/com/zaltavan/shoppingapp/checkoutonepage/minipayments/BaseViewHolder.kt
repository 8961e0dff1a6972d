/*
 * Base holder that reports a tap anywhere on the row to the subclass's onClick, with the row's
 * binding adapter position and the view.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract val onClick: (Int, View) -> Unit

    init {
        itemView.setOnClickListener {
            onClick(bindingAdapterPosition, it)
        }
    }
}
