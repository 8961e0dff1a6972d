/*
 * Lets an expandable list grow to the full height of its rows. When expanded, onMeasure measures
 * with an unbounded AT_MOST height and writes the result into the layout params. The first
 * expanded pass saves the original height, and setExpanded(false) restores it. The heightPinned
 * flag links the two methods: it is set when the height is saved and cleared when it is restored.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class ExpandableBLPListView extends ExpandableListView {
    boolean expanded = false;
    /**
     * Layout-param height saved before the first expanded measure; it only holds a valid value
     * while heightPinned is true.
     */
    private int collapsedHeight;
    private boolean heightPinned = false;

    public ExpandableBLPListView(Context context){
        super(context);
    }

    public ExpandableBLPListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableBLPListView(Context context, AttributeSet attrs, int defStyle) {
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
            // Saves only once per expansion, because later passes would save the already enlarged
            // height and collapsing could no longer shrink the view.
            if (!heightPinned) {
                collapsedHeight = params.height;
                heightPinned = true;
            }
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Restores the saved height only if an expanded measure actually pinned it; the new height
        // applies on the next layout pass.
        if (!expanded && heightPinned) {
            getLayoutParams().height = collapsedHeight;
            heightPinned = false;
        }
    }
}
