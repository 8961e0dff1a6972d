/*
 * Abstract adapter that adds nothing to BaseAdapter and passes the diff callback straight through.
 */
package mx.com.zaltavan.shoppingapp.common.base.adapter

import androidx.recyclerview.widget.DiffUtil
import mx.com.zaltavan.shoppingapp.common.base.viewholder.BaseViewHolder

abstract class MultiClickAdapter<T, VH : BaseViewHolder<T>>(
    diffCallback: DiffUtil.ItemCallback<T>
) : BaseAdapter<T, VH>(diffCallback)
