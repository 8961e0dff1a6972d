/*
 * Exposes the views of the services shimmer layout as public final fields, each typed by its
 * widget class. The one constructor forwards the binding component, root and local field count to
 * ViewDataBinding. It then stores each view argument in the field of the same name, so every field
 * is set once and never changes. ShimmerServicesBindingImpl supplies these views from its mapped
 * bindings array.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerServicesBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout fifthHorizontal;

  @NonNull
  public final ConstraintLayout fourthHorizontal;

  /**
   * ShimmerFrameLayout draws an animated shimmer over its child views.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout sixthHorizontal;

  @NonNull
  public final View view0Fh;

  @NonNull
  public final View view0Fifh;

  @NonNull
  public final View view0Sixth;

  @NonNull
  public final View view1Fh;

  @NonNull
  public final View view1Fifh;

  @NonNull
  public final View view2Fh;

  @NonNull
  public final View view2Normal;

  @NonNull
  public final View view2Sixth;

  @NonNull
  public final View view3Normal;

  @NonNull
  public final View view4Normal;

  @NonNull
  public final View view5Normal;

  @NonNull
  public final View view6Normal;

  @NonNull
  public final View view7Normal;

  @NonNull
  public final View view8Normal;

  /**
   * The subclass passes array slots by position. Reordering these View parameters without changing
   * its call would silently put views into the wrong fields.
   */
  protected ShimmerServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ConstraintLayout content, ConstraintLayout fifthHorizontal,
      ConstraintLayout fourthHorizontal, ShimmerFrameLayout shimmerLayout,
      ConstraintLayout sixthHorizontal, View view0Fh, View view0Fifh, View view0Sixth, View view1Fh,
      View view1Fifh, View view2Fh, View view2Normal, View view2Sixth, View view3Normal,
      View view4Normal, View view5Normal, View view6Normal, View view7Normal, View view8Normal) {
    // This must run before the field stores. The subclass passes 0 for _localFieldCount, so no
    // observable slots are set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.content = content;
    this.fifthHorizontal = fifthHorizontal;
    this.fourthHorizontal = fourthHorizontal;
    this.shimmerLayout = shimmerLayout;
    this.sixthHorizontal = sixthHorizontal;
    this.view0Fh = view0Fh;
    this.view0Fifh = view0Fifh;
    this.view0Sixth = view0Sixth;
    this.view1Fh = view1Fh;
    this.view1Fifh = view1Fifh;
    this.view2Fh = view2Fh;
    this.view2Normal = view2Normal;
    this.view2Sixth = view2Sixth;
    this.view3Normal = view3Normal;
    this.view4Normal = view4Normal;
    this.view5Normal = view5Normal;
    this.view6Normal = view6Normal;
    this.view7Normal = view7Normal;
    this.view8Normal = view8Normal;
  }
}
