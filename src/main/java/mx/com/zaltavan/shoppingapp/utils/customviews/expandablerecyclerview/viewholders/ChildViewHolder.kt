package mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base ViewHolder class for child
 */
open class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
