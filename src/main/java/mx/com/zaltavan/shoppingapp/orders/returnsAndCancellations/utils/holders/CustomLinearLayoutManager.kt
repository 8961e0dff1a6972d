/*
 * Wraps LinearLayoutManager so that horizontal scrolling stays blocked until
 * setScrollEnabled(true) is called. Even then, the base class must also allow it, and vertical
 * scrolling is untouched.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

internal class CustomLinearLayoutManager : LinearLayoutManager {

    private var isScrollEnabled = false

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    fun setScrollEnabled(enabled: Boolean) {
        isScrollEnabled = enabled
    }

    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled && super.canScrollHorizontally()
    }
}
