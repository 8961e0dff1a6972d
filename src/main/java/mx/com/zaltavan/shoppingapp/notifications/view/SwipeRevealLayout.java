package mx.com.zaltavan.shoppingapp.notifications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Row that shows its last child (main view) over its first child (secondary view, at the right edge);
 * swiping the main view to the left reveals the secondary view.
 */
public class SwipeRevealLayout extends FrameLayout {

    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private boolean opened;
    StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getMainView() && getSecondaryView() != null;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(getPaddingLeft() - getSecondaryView().getWidth(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getSecondaryView() == null ? 0 : getSecondaryView().getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                if (xvel < 0 || (xvel == 0 && getPaddingLeft() - child.getLeft() > getSecondaryView().getWidth() / 2)) {
                    open(true);
                } else {
                    close(true);
                }
            }
        });
    }

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getSecondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = getSecondaryView();
        if (secondary == null) return;
        secondary.offsetLeftAndRight(getWidth() - getPaddingRight() - secondary.getRight());
        if (opened) getMainView().offsetLeftAndRight(-secondary.getWidth());
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animated) {
        slideTo(true, animated);
    }

    public void close(boolean animated) {
        slideTo(false, animated);
    }

    private void slideTo(boolean open, boolean animated) {
        boolean changed = opened != open;
        opened = open;
        View main = getMainView();
        View secondary = getSecondaryView();
        if (main != null && secondary != null) {
            int target = getPaddingLeft() - (open ? secondary.getWidth() : 0);
            if (animated && dragHelper.smoothSlideViewTo(main, target, main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else if (!animated) {
                dragHelper.abort();
                main.offsetLeftAndRight(target - main.getLeft());
            }
        }
        if (changed && stateListener != null) stateListener.onStateChanged(this, open);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
