/*
 * Vertical GridLayoutManager with oneColumn as the total span count; each item's width comes from
 * its card's type. IndexOutOfBoundsException thrown during layout is swallowed, and predictive
 * item animations are turned off.
 */
package mx.com.zaltavan.shoppingapp.services

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.services.model.Banner

class WrapContentLinearLayoutManager(
    context: Context,
    val oneColumn: Int,
    cards: List<Card>
) : GridLayoutManager(context, oneColumn, RecyclerView.VERTICAL, false) {
    /**
     * Integer division: with oneColumn 4, a grid banner spans 2 and a card spans 1, so a row holds
     * two banners or four cards.
     */
    val twoColumns = oneColumn / 2
    val fourColumns = oneColumn / 4

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            // position indexes the cards list captured at construction, so that list must match
            // the adapter's order and size.
            override fun getSpanSize(position: Int): Int {
                // Grid banners take half a row, cards a quarter, everything else the full row
                return when (cards[position].type) {
                    Banner.GRID.type -> twoColumns
                    Banner.CARD.type -> fourColumns
                    else -> oneColumn
                }
            }
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Inconsistent adapter data during layout is ignored
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
