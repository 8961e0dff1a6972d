package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Data-binding base for a services banner section: its name and horizontal list.
 */
public abstract class LayoutBannerGridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carouselRecycledHorizontal;

  @NonNull
  public final TextView txtNameService;

  protected LayoutBannerGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView carouselRecycledHorizontal, TextView txtNameService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselRecycledHorizontal = carouselRecycledHorizontal;
    this.txtNameService = txtNameService;
  }

  @NonNull
  public static LayoutBannerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBannerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBannerGridBinding>inflateInternal(inflater, R.layout.layout_banner_grid, root, attachToRoot, component);
  }
}
