/*
 * Turns a list of items into RecyclerView rows. Subclasses choose an inflate function for each
 * view type and wrap the resulting binding in a view holder, while the ListAdapter diffs each
 * submitted list with BaseItemCallback.
 */
package mx.com.zaltavan.shoppingapp.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<T>  : ListAdapter<T, BaseViewHolder<T>>(BaseItemCallback()) {

    abstract fun getBinding(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
    protected abstract fun viewHolder(binding: ViewBinding): BaseViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = getBinding(viewType)
        // Inflates with attachToParent false, because RecyclerView attaches the row view itself.
        return viewHolder(binding(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bindTo(getItem(position))
    }

    class BaseItemCallback<T> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            // Row identity is the toString text, so two items that print the same are one row;
            // equals then decides whether that row is redrawn.
            return oldItem.toString() == newItem.toString()
        }

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem == newItem
        }
    }
}
