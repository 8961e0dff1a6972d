package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Data-binding base for a carousel banner of the services screen: its card, image and title.
 */
public abstract class CarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView6;

  @NonNull
  public final ImageView imageViewPromo;

  @NonNull
  public final TextView titleBanner;

  protected CarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView6, ImageView imageViewPromo, TextView titleBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView6 = cardView6;
    this.imageViewPromo = imageViewPromo;
    this.titleBanner = titleBanner;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselItemBinding>inflateInternal(inflater, R.layout.carousel_item, root, attachToRoot, component);
  }
}
