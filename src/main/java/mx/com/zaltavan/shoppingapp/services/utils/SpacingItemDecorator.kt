/*
 * Adds padding around RecyclerView items, picking which edges get it from the type of the card at
 * the item's adapter position, so the cards list must line up with the adapter's positions.
 */
package mx.com.zaltavan.shoppingapp.services.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.services.model.Banner

class SpacingItemDecorator(private val padding: Int, private val cards: List<Card>): RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Row cards get left and right padding but no bottom gap, and only the first row card gets
        // a top gap; e.g. rows at positions 2 and 3 give position 2 a top gap and position 3 none,
        // so the rows stack flush.
        if (cards[parent.getChildAdapterPosition(view)].type == Banner.ROW.type){
            if (cards.indexOfFirst { it.type == Banner.ROW.type } == parent.getChildAdapterPosition(view)) outRect.top = padding
        }else{
            outRect.bottom = padding
            outRect.top = padding
        }
        outRect.right = padding
        outRect.left = padding
    }
}
