/*
 * Base holder whose item view is the given view binding's root.
 */
package mx.com.zaltavan.shoppingapp.common.base.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T>(binding: ViewBinding): RecyclerView.ViewHolder(binding.root)
