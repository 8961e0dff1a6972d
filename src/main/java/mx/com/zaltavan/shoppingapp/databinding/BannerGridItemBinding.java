package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Data-binding base for a grid banner of the services screen: its image and text.
 */
public abstract class BannerGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCarousel;

  @NonNull
  public final TextView textViewCarousel;

  protected BannerGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageCarousel, TextView textViewCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCarousel = imageCarousel;
    this.textViewCarousel = textViewCarousel;
  }

  @NonNull
  public static BannerGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerGridItemBinding>inflateInternal(inflater, R.layout.banner_grid_item, root, attachToRoot, component);
  }
}
