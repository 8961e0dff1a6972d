// Stand-in for UltraViewPager (com.tmall, not served): a ViewPager in a RelativeLayout; no infinite loop, auto scroll or drawn indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {
    public enum Orientation { HORIZONTAL, VERTICAL }

    public enum ScrollMode { HORIZONTAL, VERTICAL }

    private final ViewPager viewPager;
    private IndicatorBuilder indicator;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public void setInfiniteLoop(boolean infiniteLoop) {}

    public void setScrollMode(ScrollMode scrollMode) {}

    public void setAutoScroll(int intervalMillis) {}

    public IndicatorBuilder initIndicator() {
        indicator = new IndicatorBuilder();
        return indicator;
    }

    public IndicatorBuilder getIndicator() {
        return indicator;
    }

    public void disableIndicator() {
        indicator = null;
    }

    /** The indicator settings; nothing is drawn. */
    public static class IndicatorBuilder {
        public IndicatorBuilder setOrientation(Orientation orientation) { return this; }

        public IndicatorBuilder setGravity(int gravity) { return this; }

        public IndicatorBuilder setIndicatorPadding(int padding) { return this; }

        public IndicatorBuilder setFocusColor(int color) { return this; }

        public IndicatorBuilder setNormalColor(int color) { return this; }

        public IndicatorBuilder setRadius(int radius) { return this; }

        public IndicatorBuilder setMargin(int left, int top, int right, int bottom) { return this; }

        public void build() {}
    }
}
