/*
 * Grid layout manager that narrows its column count to the item count when there are fewer items
 * than baseSpanCount, recomputed on every layout pass. For example, a base of 4 with 3 items gives
 * 3 columns that fill the row.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DynamicSpanCountGridLayoutManager(
    context: Context,
    private val baseSpanCount: Int
): GridLayoutManager(context, baseSpanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Returning early also keeps spanCount from being set to zero, which GridLayoutManager
        // rejects.
        if (itemCount == 0) return
        val totalItems =  itemCount
        val currentSpanCount = if (totalItems < baseSpanCount) {
            totalItems
        } else {
            baseSpanCount
        }
        spanCount = currentSpanCount
        super.onLayoutChildren(recycler, state)
    }
}
