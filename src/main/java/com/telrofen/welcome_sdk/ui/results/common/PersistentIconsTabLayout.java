/*
 * Turns each tab into an image view showing an icon from a PageIconProvider, and puts the icons
 * back whenever the pager's adapter reports a data change. A PublishSubject carries the refresh
 * signal. One emission is sent at setup, and one more is sent from every adapter onChanged
 * callback. The subscription receives these on the main thread and rebuilds the icon view for each
 * page index. The subscription lives in a CompositeDisposable, which is cleared when the view is
 * detached from its window.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

public class PersistentIconsTabLayout extends TabLayout {

    /**
     * Holds the icon-refresh subscription. clear() rather than dispose() keeps the container
     * usable, so a setup call made after re-attaching can add a new subscription.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public PersistentIconsTabLayout(Context context) {
        super(context);
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Only the fact of an emission matters; the emitted object is ignored. The subject never
     * completes, so each setup call adds another subscriber to the same signal.
     */
    PublishSubject<Object> iconChanges = PublishSubject.create();

    public void setupWithViewPagerAndIconProvider(@Nullable ViewPager viewPager, @Nullable PageIconProvider pageIconProvider) {
        // Runs first so the TabLayout has created its tabs before the icon loop needs them. With a
        // null pager or provider, this is the only step taken.
        setupWithViewPager(viewPager);

        if (viewPager != null && pageIconProvider != null) {
            disposables.add(
                    iconChanges
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> {
                                // The adapter is read again on every signal, so a replaced
                                // adapter's page count is used.
                                PagerAdapter adapter = viewPager.getAdapter();

                                if (adapter != null) {
                                    // The loop runs over the adapter's page count, not the tab
                                    // count. getTabAt returns null for an index with no tab, and
                                    // the null check skips it.
                                    for (int i = 0; i < adapter.getCount(); i++) {
                                        TabLayout.Tab tab = getTabAt(i);

                                        if (tab != null) {
                                            // Each pass makes fresh image views, replacing any
                                            // custom view set on the tab before.
                                            tab.setCustomView(createIconView(viewPager.getContext(), pageIconProvider.getPageIcon(i)));
                                        }
                                    }
                                }
                            }, Timber::e)
            );

            // The first emission shows the icons right away, without waiting for a data change.
            iconChanges.onNext(new Object());

            PagerAdapter adapter = viewPager.getAdapter();

            if (adapter != null) {
                // Only the adapter present at setup gets this observer.
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        iconChanges.onNext(new Object());
                    }
                });
            }
        }
    }


    /**
     * Builds a wrap-content image view from a drawable resource id. The context passed in is the
     * pager's.
     */
    private static View createIconView(Context context, int iconRes) {
        AppCompatImageView view = new AppCompatImageView(context);

        view.setLayoutParams(
                new ViewGroup
                        .LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );

        view.setImageResource(iconRes);

        return view;
    }
}
