/*
 * Binds the payment method row layout to typed view references. inflate builds the view tree from
 * the payment_method_holder layout and passes its root to bind, which looks up seven child views
 * by ID. The holder is built only when all seven are found. The root must be a ConstraintLayout,
 * because bind casts it. Callers then use the public final fields to reach the alert card, the
 * card number, the total and the images, and getRoot to reach the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class PaymentMethodHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAlertNotInvoice;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView imageAlertInternationalSeller;

  @NonNull
  public final ImageView imagePayment;

  @NonNull
  public final TextView textAlertInternationalSeller;

  @NonNull
  public final TextView textPaymentSubtitle;

  @NonNull
  public final TextView textTotal;

  /**
   * Private, so instances come only from bind. By then every argument has been found and is
   * non-null.
   */
  private PaymentMethodHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAlertNotInvoice, @NonNull TextView cardNumber,
      @NonNull ImageView imageAlertInternationalSeller, @NonNull ImageView imagePayment,
      @NonNull TextView textAlertInternationalSeller, @NonNull TextView textPaymentSubtitle,
      @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.cardAlertNotInvoice = cardAlertNotInvoice;
    this.cardNumber = cardNumber;
    this.imageAlertInternationalSeller = imageAlertInternationalSeller;
    this.imagePayment = imagePayment;
    this.textAlertInternationalSeller = textAlertInternationalSeller;
    this.textPaymentSubtitle = textPaymentSubtitle;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching; parent is passed only so the root's layout
    // parameters can be resolved. When attachToParent is true the root is added afterwards with
    // addView, and the same root is then bound.
    View root = inflater.inflate(R.layout.payment_method_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodHolderBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break the error path below knows which ID failed.
    int id;
    // A null lookup breaks out of this labeled block, skips the return and falls through to the
    // exception. The lookups run in a fixed order, so only the first missing view is reported. For
    // example, if cardNumber is absent, the lookups for the images and texts never run.
    missingId: {
      id = R.id.cardAlertNotInvoice;
      CardView cardAlertNotInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cardAlertNotInvoice == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.imageAlertInternationalSeller;
      ImageView imageAlertInternationalSeller = ViewBindings.findChildViewById(rootView, id);
      if (imageAlertInternationalSeller == null) {
        break missingId;
      }

      id = R.id.imagePayment;
      ImageView imagePayment = ViewBindings.findChildViewById(rootView, id);
      if (imagePayment == null) {
        break missingId;
      }

      id = R.id.textAlertInternationalSeller;
      TextView textAlertInternationalSeller = ViewBindings.findChildViewById(rootView, id);
      if (textAlertInternationalSeller == null) {
        break missingId;
      }

      id = R.id.textPaymentSubtitle;
      TextView textPaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentSubtitle == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new PaymentMethodHolderBinding((ConstraintLayout) rootView, cardAlertNotInvoice,
          cardNumber, imageAlertInternationalSeller, imagePayment, textAlertInternationalSeller,
          textPaymentSubtitle, textTotal);
    }
    // Converts the numeric ID into its full package:type/name resource name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
