/*
 * Holds the views and included-layout bindings of the shopping bag shimmer layout as public final
 * fields. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each argument once. ShimmerShoppingBagBindingImpl supplies these
 * values from its bindings array.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerShoppingBagBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout content;

  /**
   * These are bindings, not raw views. The subclass wraps each included root with the matching
   * bind call and passes null if that view was not found.
   */
  @NonNull
  public final ItemSkeletonShoppingBinding include;

  @NonNull
  public final ItemSkeletonShoppingBinding include2;

  @NonNull
  public final ItemSkeletonLocationBinding include3;

  @NonNull
  public final ItemSkeletonShoppingBuyNowBinding include4;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  protected ShimmerShoppingBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3,
      View background, ConstraintLayout content, ItemSkeletonShoppingBinding include,
      ItemSkeletonShoppingBinding include2, ItemSkeletonLocationBinding include3,
      ItemSkeletonShoppingBuyNowBinding include4, ShimmerFrameLayout shimmerLayout) {
    // This must run before the field stores.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.background = background;
    this.content = content;
    this.include = include;
    this.include2 = include2;
    this.include3 = include3;
    this.include4 = include4;
    this.shimmerLayout = shimmerLayout;
  }
}
