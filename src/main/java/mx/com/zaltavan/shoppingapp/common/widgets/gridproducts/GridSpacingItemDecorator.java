/*
 * Gives every RecyclerView item the same fixed offsets on all four sides. The constructor's values
 * are converted to pixels once, when the decorator is created.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.gridproducts;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.common.Utilities;

public class GridSpacingItemDecorator extends RecyclerView.ItemDecoration {
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    int paddingLeft;

        /**
         * The cast truncates any fractional part of the converted value to a whole pixel count.
         */
        public GridSpacingItemDecorator(int paddingTop, int paddingRight, int paddingBottom, int paddingLeft) {
        this.paddingTop = (int) Utilities.convertDpToPixel2(paddingTop);
        this.paddingRight = (int) Utilities.convertDpToPixel2(paddingRight);
        this.paddingBottom = (int) Utilities.convertDpToPixel2(paddingBottom);
        this.paddingLeft = (int) Utilities.convertDpToPixel2(paddingLeft);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Offsets add up between neighbours. With GridProductsView's values, two side-by-side
        // items are 16 + 16 = 32 units apart, and stacked rows are 12 + 12 = 24 apart.
        outRect.top = paddingTop;
        outRect.bottom = paddingBottom;
        outRect.left = paddingLeft;
        outRect.right = paddingRight;
    }
}
