/*
 * Declares the view fields of the item_banner data-binding layout: a card, an image, the
 * container, a title and a service name. The class is abstract and has no bind method. Instances
 * come from ViewDataBinding.inflateInternal for R.layout.item_banner. That call must yield a
 * subclass of this type, such as ItemBannerBindingImpl, or the cast throws.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

public abstract class ItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView8;

  @NonNull
  public final ImageView imgBannerServices;

  @NonNull
  public final ConstraintLayout lnContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNameService;

  protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView8, ImageView imgBannerServices, ConstraintLayout lnContainer, TextView title,
      TextView txtNameService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView8 = cardView8;
    this.imgBannerServices = imgBannerServices;
    this.lnContainer = lnContainer;
    this.title = title;
    this.txtNameService = txtNameService;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses whatever component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot is passed straight to inflateInternal, so attaching is left to the library
    // rather than done with a separate addView call.
    return (ItemBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_banner, root, attachToRoot, bindingComponent);
  }
}
