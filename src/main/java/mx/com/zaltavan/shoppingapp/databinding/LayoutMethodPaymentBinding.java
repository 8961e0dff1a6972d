/*
 * Declares typed references to the views of a payment method layout, on top of ViewDataBinding.
 * The class is abstract with a protected constructor, so instances come from a concrete subclass.
 * That subclass passes the binding component, root view and local field count through to the
 * superclass before the views are stored.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMethodPaymentBinding extends ViewDataBinding {
  /**
   * Barrier, like guideline and guideline20 below, is a ConstraintLayout positioning helper that
   * draws nothing itself.
   */
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView changeCardEnganche;

  /**
   * Holds the binding of an included layout, not a View, so its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final ContentPaymentSelectedBinding contentPayment;

  @NonNull
  public final LinearLayoutCompat contentPaymentLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final ImageView imagePayment;

  @NonNull
  public final LinearLayout tagVirtual;

  @NonNull
  public final TextView tvPaymentSubtitle;

  protected LayoutMethodPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier3, TextView cardNumber, TextView changeCardEnganche,
      ContentPaymentSelectedBinding contentPayment, LinearLayoutCompat contentPaymentLayout,
      Guideline guideline, Guideline guideline20, ImageView imagePayment, LinearLayout tagVirtual,
      TextView tvPaymentSubtitle) {
    // The three leading arguments go to ViewDataBinding unchanged; the view fields are assigned
    // only after this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier3 = barrier3;
    this.cardNumber = cardNumber;
    this.changeCardEnganche = changeCardEnganche;
    this.contentPayment = contentPayment;
    this.contentPaymentLayout = contentPaymentLayout;
    this.guideline = guideline;
    this.guideline20 = guideline20;
    this.imagePayment = imagePayment;
    this.tagVirtual = tagVirtual;
    this.tvPaymentSubtitle = tvPaymentSubtitle;
  }
}
