package mx.com.zaltavan.shoppingapp.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that tells its listener each time it comes into the visible part of the screen.
 */
public class PeekImageView extends AppCompatImageView {

    public interface InViewportListener {
        void onViewportEnter(@NonNull PeekImageView view);
    }

    private InViewportListener inViewportListener;
    private boolean inViewport = false;
    private final Rect rect = new Rect();
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        checkViewport();
        return true;
    };

    public PeekImageView(Context context) {
        super(context);
    }

    public PeekImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PeekImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInViewportListener(InViewportListener listener) {
        this.inViewportListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        inViewport = false;
        super.onDetachedFromWindow();
    }

    private void checkViewport() {
        boolean visible = isShown() && getLocalVisibleRect(rect);
        if (visible && !inViewport && inViewportListener != null) {
            inViewportListener.onViewportEnter(this);
        }
        inViewport = visible;
    }
}
