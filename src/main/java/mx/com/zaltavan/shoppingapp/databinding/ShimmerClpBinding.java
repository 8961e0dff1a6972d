/*
 * Abstract base that holds typed references to a shimmer placeholder screen's views: a header card
 * and text, a guideline, the ShimmerFrameLayout, plain views, and eight card placeholders. The
 * card placeholders are exposed as ShimmerCardItemBinding objects rather than views. A subclass
 * must find every view and pass them all to the constructor, together with the binding component
 * and root it forwards to ViewDataBinding.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerClpBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView clpHeader;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CardView header;

  @NonNull
  public final Guideline middle;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * view1 through view8 are bindings rather than views, so a card's own children are reached
   * through them, for example view1.view11. Their roots are reached through getRoot.
   */
  @NonNull
  public final ShimmerCardItemBinding view1;

  @NonNull
  public final ImageView view10;

  @NonNull
  public final ShimmerCardItemBinding view2;

  @NonNull
  public final ShimmerCardItemBinding view3;

  @NonNull
  public final ShimmerCardItemBinding view4;

  @NonNull
  public final ShimmerCardItemBinding view5;

  @NonNull
  public final ShimmerCardItemBinding view6;

  @NonNull
  public final ShimmerCardItemBinding view7;

  @NonNull
  public final ShimmerCardItemBinding view8;

  @NonNull
  public final View view9;

  protected ShimmerClpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View background, @NonNull TextView clpHeader, @NonNull ConstraintLayout content,
      @NonNull CardView header, @NonNull Guideline middle, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ShimmerCardItemBinding view1, @NonNull ImageView view10,
      @NonNull ShimmerCardItemBinding view2, @NonNull ShimmerCardItemBinding view3,
      @NonNull ShimmerCardItemBinding view4, @NonNull ShimmerCardItemBinding view5,
      @NonNull ShimmerCardItemBinding view6, @NonNull ShimmerCardItemBinding view7,
      @NonNull ShimmerCardItemBinding view8, @NonNull View view9) {
    // The component, root and local field count go to ViewDataBinding first; only afterwards are
    // the view references stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.clpHeader = clpHeader;
    this.content = content;
    this.header = header;
    this.middle = middle;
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
}
