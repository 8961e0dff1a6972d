// Stand-in for PhotoView (com.github.chrisbanes, not served): a plain ImageView that keeps the zoom settings; no pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private boolean allowParentInterceptOnEdge = true;
    private OnScaleChangedListener onScaleChangedListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        this.minimumScale = minimumScale;
        this.mediumScale = mediumScale;
        this.maximumScale = maximumScale;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        this.allowParentInterceptOnEdge = allow;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.onScaleChangedListener = listener;
    }
}
