/*
 * Arranges children left to right and wraps to a new row when the next child would reach the right
 * edge. While placing them it counts first-row items and total rows and passes both to the object
 * returned by getListener. onMeasure estimates height from child widths summed against the screen
 * width, while onLayout wraps against this view's measured width, so the two can disagree. The
 * counters are fields, so they carry over between layout passes.
 */
package mx.com.zaltavan.shoppingapp.optiongid.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterfaceCount;

public class TagLayout extends ViewGroup {
    public OptionGidInterfaceCount getListener() {
        return null;
    }

    public void setListener(OptionGidInterfaceCount listener) {}

    int oldLine = 0;
    int newLine = 0;
    int countLine = 0;
    int countItem = 0;
    int oldLineHeight = -1;
    Boolean inicial = true;
    Boolean breackCount = true;
    int countArrow = -1;
    /**
     * Screen width in pixels, used only by onMeasure to decide where rows break.
     */
    int deviceWidth;
    int row = 0;
    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TagLayout(Context context) {

        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point sizeD = new Point();
        display.getSize(sizeD);
        deviceWidth = sizeD.x;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        int width = right - left;
        int height = bottom - top;

        int curLeft = left;
        int curTop = top;
        int curRight;
        int curBottom;

        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Layout stops at the first GONE child, so any children after it are not positioned in
            // this pass.
            if (child.getVisibility() == GONE) {
                break;
            }
            // Measure the child.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The >= test means a child that would end exactly on the right edge still wraps: with
            // left 0, right 300 and curLeft 200, a 100-wide child starts the next line, moved down
            // by the tallest height on the previous one.
            if (curLeft + childWidth >= right) {
                // Need a new line
                curLeft = left;
                curTop += lineHeight;
                lineHeight = 0;
            }
            curRight = curLeft + childWidth;
            curBottom = curTop + childHeight;

            newLine=curBottom;
            if(inicial){
                oldLine = newLine;
            }

            // Place the child
            child.layout(curLeft, curTop, curRight, curBottom);
            if(oldLineHeight<=childWidth){
                oldLineHeight = viewMaxChild(childWidth);
            }
            // row grows whenever a child's bottom exceeds every earlier bottom; with equal-height
            // children, bottoms 40, 40, 80 give row 1, 1, 2.
            if(countArrow<curBottom){
                countArrow = curBottom;
                row = row + 1;
            }
            // breackCount turns off once row passes 1 and never turns back on, so
            // countColorsByLine only reports first-row children with a running count.
            if (row == 1){
                countItem ++;
            }else{
                breackCount = false;
            }
            if (breackCount){
                getListener().countColorsByLine(row, countItem);
            }
            if (i == count-1){
                getListener().countRowsByOption(row);
            }

            if (lineHeight < childHeight) {
                lineHeight = childHeight;
            }
            // Advance to next child position
            curLeft = curRight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int childState = 0;
        int totalWidth = 0;
        int contLine = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                totalWidth += child.getMeasuredWidth();
                // Integer division counts the full screen widths crossed so far; each rise adds
                // the child's height as a new row. With deviceWidth 1080 and widths 600, 600, the
                // second child gives 1200/1080 = 1 > 0 and adds its height.
                if(totalWidth/deviceWidth > contLine){
                    maxHeight += child.getMeasuredHeight();
                    contLine++;
                } else {
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                }
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        totalWidth = Math.max(totalWidth, getSuggestedMinimumWidth());
        // The reported width is the sum of child widths, capped by the parent under an AT_MOST or
        // EXACTLY spec.
        setMeasuredDimension(resolveSizeAndState(totalWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec,
                        childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    /**
     * Returns the argument, or -1 if it is smaller than -1: 30 gives 30, -5 gives -1.
     */
    public int viewMaxChild(int imgHeigth){
        int dif = -1 <= imgHeigth ? imgHeigth : -1;
        return  dif;
    }

}
