package mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.listeners.OnGroupClickListener

/**
 * Base ViewHolder class for group
 */
open class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private var listener: OnGroupClickListener? = null

    init {
        // The whole row is the click target, so tapping anywhere on the group reports it.
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (listener != null) {
            // The position is read at click time, so it matches the row's current place in the
            // list.
            listener?.onGroupClick(adapterPosition)
        }
    }

    /**
     * Sets the listener notified when the group is clicked
     */
    open fun setOnGroupClickListener(listener: OnGroupClickListener?) {
        // Passing null stops click reporting.
        this.listener = listener
    }

    /**
     * Called when the group is expanded; does nothing by default.
     */
    open fun expand() {
    }

    /**
     * Called when the group is collapsed; does nothing by default.
     */
    open fun collapse() {
    }
}
