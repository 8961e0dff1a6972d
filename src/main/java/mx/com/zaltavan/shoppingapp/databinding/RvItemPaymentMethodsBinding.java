/*
 * Binds a payment methods list item to typed references. inflate builds the
 * rv_item_payment_methods layout and hands its root to bind. bind treats the root itself as
 * constraintOtherMethods and looks up five child views by ID, including the MenuMoreView menu and
 * the more-info button. A missing child raises an exception naming its ID, and the root must be a
 * ConstraintLayout for both casts to succeed.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;

public final class RvItemPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintOtherMethods;

  @NonNull
  public final AppCompatImageButton ibMoreInfo;

  @NonNull
  public final MenuMoreView menuPaymentOptions;

  @NonNull
  public final View separatorMethods;

  @NonNull
  public final TextView textPaymentStatus;

  @NonNull
  public final TextView textTitleCardPayment;

  /**
   * Private, so every instance is built by bind with all views already found.
   */
  private RvItemPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintOtherMethods,
      @NonNull AppCompatImageButton ibMoreInfo, @NonNull MenuMoreView menuPaymentOptions,
      @NonNull View separatorMethods, @NonNull TextView textPaymentStatus,
      @NonNull TextView textTitleCardPayment) {
    this.rootView = rootView;
    this.constraintOtherMethods = constraintOtherMethods;
    this.ibMoreInfo = ibMoreInfo;
    this.menuPaymentOptions = menuPaymentOptions;
    this.separatorMethods = separatorMethods;
    this.textPaymentStatus = textPaymentStatus;
    this.textTitleCardPayment = textTitleCardPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when attachToParent is set, so
    // bind always receives the new root.
    View root = inflater.inflate(R.layout.rv_item_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the exception below, and id still holds the failed
    // lookup's value. Lookups run in declaration order, so only the first missing view is
    // reported.
    missingId: {
      // constraintOtherMethods is not looked up: it is the root itself, so it can never be
      // missing. It and the first constructor argument refer to the same object.
      ConstraintLayout constraintOtherMethods = (ConstraintLayout) rootView;

      id = R.id.ib_more_info;
      AppCompatImageButton ibMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibMoreInfo == null) {
        break missingId;
      }

      id = R.id.menu_payment_options;
      MenuMoreView menuPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (menuPaymentOptions == null) {
        break missingId;
      }

      id = R.id.separator_methods;
      View separatorMethods = ViewBindings.findChildViewById(rootView, id);
      if (separatorMethods == null) {
        break missingId;
      }

      id = R.id.text_payment_status;
      TextView textPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStatus == null) {
        break missingId;
      }

      id = R.id.text_title_card_payment;
      TextView textTitleCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCardPayment == null) {
        break missingId;
      }

      // The root is passed twice, once as the value getRoot returns and once as
      // constraintOtherMethods.
      return new RvItemPaymentMethodsBinding((ConstraintLayout) rootView, constraintOtherMethods,
          ibMoreInfo, menuPaymentOptions, separatorMethods, textPaymentStatus, textTitleCardPayment
          );
    }
    // The message carries the resource name of the first missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
