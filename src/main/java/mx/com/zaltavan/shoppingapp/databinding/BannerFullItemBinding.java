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
 * Data-binding base for a full-width banner of the services screen: its image and title.
 */
public abstract class BannerFullItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewPromo;

  @NonNull
  public final TextView titleBanner;

  protected BannerFullItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewPromo, TextView titleBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewPromo = imageViewPromo;
    this.titleBanner = titleBanner;
  }

  @NonNull
  public static BannerFullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerFullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerFullItemBinding>inflateInternal(inflater, R.layout.banner_full_item, root, attachToRoot, component);
  }
}
