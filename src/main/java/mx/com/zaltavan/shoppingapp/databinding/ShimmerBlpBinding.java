package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Data-binding base for the BLP placeholder. Fields follow the order ShimmerBlpBindingImpl passes them.
 */
public abstract class ShimmerBlpBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final CardView blpHeader;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View view1;

  @NonNull
  public final ImageView view10;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  protected ShimmerBlpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, CardView blpHeader, ConstraintLayout content,
      ShimmerFrameLayout shimmerLayout, View view1, ImageView view10, View view2, View view3,
      View view4, View view5, View view6, View view7, View view8, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.blpHeader = blpHeader;
    this.content = content;
    this.shimmerLayout = shimmerLayout;
    this.view1 = view1;
    this.view10 = view10;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @NonNull
  public static ShimmerBlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerBlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShimmerBlpBinding>inflateInternal(inflater, R.layout.shimmer_blp, root, attachToRoot, component);
  }
}
