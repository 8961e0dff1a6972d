/*
 * Gives every RecyclerView item the same pixel inset on all four sides, so adjacent items end up
 * two offsets apart and the list edges one offset in.
 */
package mx.com.zaltavan.shoppingapp.browse.plp;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class GridDecoration extends RecyclerView.ItemDecoration {

    private int itemOffset;

    public GridDecoration(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    public GridDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // The dimension resource is converted to whole pixels once, at construction.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This replaces whatever the base call set, so the inset does not depend on the item's
        // position.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }

}
