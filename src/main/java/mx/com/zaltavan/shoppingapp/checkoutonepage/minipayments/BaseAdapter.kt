/*
 * Base ListAdapter for the mini-payment lists. A subclass supplies an inflate function per view
 * type and a holder factory. onCreateViewHolder inflates with the parent's context and wraps the
 * binding.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseViewHolder<T>>(diffCallback) {

    abstract fun getBinding(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding

    protected abstract fun viewHolder(binding: ViewBinding): BaseViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = getBinding(viewType)
        // Passing false leaves attaching the view to RecyclerView, which adds item views itself.
        return viewHolder(binding(inflater, parent, false))
    }
}
