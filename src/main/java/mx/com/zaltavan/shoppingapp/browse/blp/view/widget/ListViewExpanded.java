/*
 * A plain list that can be sized to show every row. While expanded, onMeasure measures against the
 * largest possible AT_MOST height and copies the measured height into the layout params. It
 * remembers the height the params had before, and setExpanded(false) writes that back. The
 * heightPinned flag records whether such a saved height is pending.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ListViewExpanded extends ListView {
    boolean expanded = false;
    /**
     * True from the first expanded measure until setExpanded(false) restores collapsedHeight.
     */
    private boolean heightPinned = false;
    private int collapsedHeight;

    public ListViewExpanded(Context context){
        super(context);
    }

    public ListViewExpanded(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewExpanded(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // View.MEASURED_SIZE_MASK represents the largest height possible.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Skipped on repeat measures so collapsedHeight keeps the pre-expansion value rather
            // than the measured full height.
            if (!heightPinned) {
                collapsedHeight = params.height;
                heightPinned = true;
            }
            // Writing the measured height into the params keeps the full height when the parent
            // lays this view out again.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Collapsing without a prior expanded measure leaves the params untouched.
        if (!expanded && heightPinned) {
            getLayoutParams().height = collapsedHeight;
            heightPinned = false;
        }
    }
}
