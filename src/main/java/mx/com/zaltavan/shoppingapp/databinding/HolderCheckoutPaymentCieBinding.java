/*
 * Binds the views of the holder_checkout_payment_cie layout, whose root must be a CardView.
 * inflate builds the tree and hands its root to bind. bind runs thirteen id lookups in a fixed
 * order, takes cardView2 directly from the root, and keeps each view in a public final field. The
 * first lookup that finds nothing ends the labeled block, and that view's id is raised in a
 * NullPointerException, so no binding exists unless every listed view is present.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;

public final class HolderCheckoutPaymentCieBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardCieOption;

  /**
   * This is the root CardView itself, cast in bind, so it matches what getRoot returns.
   */
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final MenuMoreView cieMenu;

  @NonNull
  public final ConstraintLayout contentCieOption;

  @NonNull
  public final TextView description;

  /**
   * image_arrow is required here, and bind fails without it.
   */
  @NonNull
  public final ImageView imageArrow;

  /**
   * It is typed as View, so any view class with line_separator is accepted.
   */
  @NonNull
  public final View lineSeparator;

  @NonNull
  public final View lineSeparator2;

  @NonNull
  public final RadioButton radioStep2Cie;

  @NonNull
  public final RecyclerView recyclerCie;

  @NonNull
  public final TextView textCieOption;

  @NonNull
  public final TextView tvDefaultCie;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvDisclaimerValidity;

  private HolderCheckoutPaymentCieBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardCieOption, @NonNull CardView cardView2,
      @NonNull MenuMoreView cieMenu, @NonNull ConstraintLayout contentCieOption,
      @NonNull TextView description, @NonNull ImageView imageArrow, @NonNull View lineSeparator,
      @NonNull View lineSeparator2, @NonNull RadioButton radioStep2Cie,
      @NonNull RecyclerView recyclerCie, @NonNull TextView textCieOption,
      @NonNull TextView tvDefaultCie, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvDisclaimerValidity) {
    this.rootView = rootView;
    this.cardCieOption = cardCieOption;
    this.cardView2 = cardView2;
    this.cieMenu = cieMenu;
    this.contentCieOption = contentCieOption;
    this.description = description;
    this.imageArrow = imageArrow;
    this.lineSeparator = lineSeparator;
    this.lineSeparator2 = lineSeparator2;
    this.radioStep2Cie = radioStep2Cie;
    this.recyclerCie = recyclerCie;
    this.textCieOption = textCieOption;
    this.tvDefaultCie = tvDefaultCie;
    this.tvDisclaimer = tvDisclaimer;
    this.tvDisclaimerValidity = tvDisclaimerValidity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCheckoutPaymentCieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while false defers attaching, which the next lines
    // perform only on request.
    View root = inflater.inflate(R.layout.holder_checkout_payment_cie, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCheckoutPaymentCieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report the failing
      // view.
      id = R.id.card_cie_option;
      ConstraintLayout cardCieOption = ViewBindings.findChildViewById(rootView, id);
      if (cardCieOption == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById looks below the root. A
      // non-CardView root throws ClassCastException here, once card_cie_option has been found.
      CardView cardView2 = (CardView) rootView;

      id = R.id.cie_menu;
      // The generic return is cast on assignment, so a view of another class under cie_menu throws
      // ClassCastException instead of the missing-view exception.
      MenuMoreView cieMenu = ViewBindings.findChildViewById(rootView, id);
      if (cieMenu == null) {
        break missingId;
      }

      id = R.id.content_cie_option;
      ConstraintLayout contentCieOption = ViewBindings.findChildViewById(rootView, id);
      if (contentCieOption == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.line_separator;
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.line_separator_2;
      View lineSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator2 == null) {
        break missingId;
      }

      // If this view is missing, the lookups from recycler_cie onward are skipped and only
      // radio_step2_cie is reported.
      id = R.id.radio_step2_cie;
      RadioButton radioStep2Cie = ViewBindings.findChildViewById(rootView, id);
      if (radioStep2Cie == null) {
        break missingId;
      }

      id = R.id.recycler_cie;
      RecyclerView recyclerCie = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCie == null) {
        break missingId;
      }

      id = R.id.text_cie_option;
      TextView textCieOption = ViewBindings.findChildViewById(rootView, id);
      if (textCieOption == null) {
        break missingId;
      }

      id = R.id.tv_default_cie;
      TextView tvDefaultCie = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultCie == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_validity;
      TextView tvDisclaimerValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerValidity == null) {
        break missingId;
      }

      // The same cast root fills both rootView and cardView2.
      return new HolderCheckoutPaymentCieBinding((CardView) rootView, cardCieOption, cardView2,
          cieMenu, contentCieOption, description, imageArrow, lineSeparator, lineSeparator2,
          radioStep2Cie, recyclerCie, textCieOption, tvDefaultCie, tvDisclaimer,
          tvDisclaimerValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with image_arrow absent, id holds R.id.image_arrow when the block is left, and
    // its resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
