/*
 * Declares the data-binding holder for the carousel layout, exposing a title text view and a
 * ViewPager2. The concrete subclass fills these fields when the layout is inflated. Both inflate
 * overloads route through ViewDataBinding.inflateInternal, which inflates the layout and returns
 * the matching binding instance.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import mx.com.zaltavan.shoppingapp.R;

public abstract class CustomCarouselBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewPagerPromos;

  /**
   * Subclasses pass the two found views in. _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  protected CustomCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, ViewPager2 viewPagerPromos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.viewPagerPromos = viewPagerPromos;
  }

  @NonNull
  public static CustomCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default binding component set through DataBindingUtil, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root, honouring attachToRoot, and returns the
    // binding typed as this class.
    return ViewDataBinding.<CustomCarouselBinding>inflateInternal(inflater, R.layout.custom_carousel, root, attachToRoot, component);
  }
}
