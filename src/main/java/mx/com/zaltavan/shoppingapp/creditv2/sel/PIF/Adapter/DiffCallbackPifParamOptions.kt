package mx.com.zaltavan.shoppingapp.creditv2.sel.PIF.Adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * PifAdapter's rows are HTML strings, so two rows are the same when their text is equal.
 */
class DiffCallbackPifParamOptions : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
