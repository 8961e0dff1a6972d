/*
 * Same pager-and-indicator composite as CustomViewPager, but inflated from custom_pager_layout_tag
 * with the view_pager_tag and indicator_tag ids. The BaseDynamicViewPagerAdapter passed to
 * setPagerAdapter supplies the pages. This view listens to that adapter, so the indicator follows
 * every add or clear.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.galleryviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import mx.com.zaltavan.shoppingapp.R;

public class CustomViewPagerTag extends RelativeLayout implements BaseDynamicViewPagerAdapter.ElementsChangesListener {

    private ViewPager viewPager;
    private CircleIndicator viewPagerIndicator;
    private BaseDynamicViewPagerAdapter pagerAdapter;

    public ViewPager getViewPager() {
        return viewPager;
    }

    public CircleIndicator getViewPagerIndicator() {
        return viewPagerIndicator;
    }

    public FragmentStatePagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Order matters here. The pager needs its adapter before the indicator binds to it, and the
     * listener is registered last so that later element changes rebind the indicator.
     */
    public void setPagerAdapter(BaseDynamicViewPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(this.pagerAdapter);
        viewPagerIndicator.setViewPager(viewPager);
        this.pagerAdapter.setListener(this);
    }

    public CustomViewPagerTag(Context context) {
        super(context);
        initView();
    }

    public CustomViewPagerTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomViewPagerTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from all three constructors, so the inner views are found before any setter is called.
     */
    private void initView() {
        inflate(getContext(), R.layout.custom_pager_layout_tag, this);
        viewPager = findViewById(R.id.view_pager_tag);
        viewPagerIndicator = findViewById(R.id.indicator_tag);
    }

    /**
     * Called after each add or clear; binding again updates the dots to the new page count.
     */
    @Override
    public void onElementsCollectionChanged() {
        viewPagerIndicator.setViewPager(viewPager);
    }
}
