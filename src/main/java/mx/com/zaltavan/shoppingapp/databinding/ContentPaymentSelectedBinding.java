/*
 * Binds the selected-payment layout. Its ConstraintLayout root holds two LinearLayout containers,
 * two guidelines and two included sub-layouts, one for CVV and one for expiration date. bind()
 * checks the direct children in a fixed order. The root view itself serves as the contentPayment
 * field, and each included view is passed to its own binding's bind(). The result gives callers
 * typed access to the nested bindings as well as the outer views. The first missing id stops
 * binding with a NullPointerException naming that resource.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ContentPaymentSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerCvv;

  @NonNull
  public final LinearLayout containerExpirationDate;

  /**
   * This field refers to the same object as rootView. The layout's root carries this id, so bind()
   * assigns it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout contentPayment;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Nested bindings, not views: the included layouts' own children are reached through these
   * objects.
   */
  @NonNull
  public final LayoutCvvBinding includedLayoutCvv;

  @NonNull
  public final LayoutExpirationDateBinding includedLayoutExpirationDate;

  private ContentPaymentSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerCvv, @NonNull LinearLayout containerExpirationDate,
      @NonNull ConstraintLayout contentPayment, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull LayoutCvvBinding includedLayoutCvv,
      @NonNull LayoutExpirationDateBinding includedLayoutExpirationDate) {
    this.rootView = rootView;
    this.containerCvv = containerCvv;
    this.containerExpirationDate = containerExpirationDate;
    this.contentPayment = contentPayment;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.includedLayoutCvv = includedLayoutCvv;
    this.includedLayoutExpirationDate = includedLayoutExpirationDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentSelectedBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Each step assigns id before its lookup, so after a break id names the first child that was
    // not found.
    missingId: {
      id = R.id.container_cvv;
      LinearLayout containerCvv = ViewBindings.findChildViewById(rootView, id);
      if (containerCvv == null) {
        break missingId;
      }

      id = R.id.container_expiration_date;
      LinearLayout containerExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (containerExpirationDate == null) {
        break missingId;
      }

      // This cast runs before the guideline and include lookups. A root that is not a
      // ConstraintLayout throws ClassCastException here, even if later children are also missing.
      ConstraintLayout contentPayment = (ConstraintLayout) rootView;

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.included_layout_cvv;
      // The include is fetched as a plain View because only its root is needed here. Its typed
      // children are resolved by the nested binding's bind() on the next step.
      View includedLayoutCvv = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutCvv == null) {
        break missingId;
      }
      // This is called only after the null check, so the nested bind() always receives a real
      // include root.
      LayoutCvvBinding binding_includedLayoutCvv = LayoutCvvBinding.bind(includedLayoutCvv);

      id = R.id.included_layout_expiration_date;
      View includedLayoutExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutExpirationDate == null) {
        break missingId;
      }
      LayoutExpirationDateBinding binding_includedLayoutExpirationDate = LayoutExpirationDateBinding.bind(includedLayoutExpirationDate);

      // rootView is passed twice: once as the root and once as contentPayment, since both are the
      // same view.
      return new ContentPaymentSelectedBinding((ConstraintLayout) rootView, containerCvv,
          containerExpirationDate, contentPayment, guidelineEnd, guidelineStart,
          binding_includedLayoutCvv, binding_includedLayoutExpirationDate);
    }
    // getResourceName maps the stored id to a readable name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
