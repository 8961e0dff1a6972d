/*
 * Provides a ListAdapter base that builds each view holder from a ViewBinding: the view type
 * selects an inflate function, and the subclass wraps the inflated binding in its own holder type.
 */
package mx.com.zaltavan.shoppingapp.common.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import mx.com.zaltavan.shoppingapp.common.base.viewholder.BaseViewHolder

abstract class BaseAdapter<T, VH : BaseViewHolder<T>>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseViewHolder<T>>(diffCallback) {

    abstract fun getBinding(view: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding

    open override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches holder views to the parent itself.
        return viewHolder(getBinding(viewType)(inflater, parent, false))
    }

    protected abstract fun viewHolder(binding: ViewBinding): VH

}
