/*
 * Binds the views of the holder_checkout_payment_transfer layout, whose root must be a CardView.
 * inflate creates the tree and calls bind on its root. bind performs eleven id lookups in a fixed
 * order and takes cardView2 from the root itself. It keeps each result in a public final field.
 * The first lookup that returns null ends the labeled block, and that id is thrown in a
 * NullPointerException, so the binding is built only when every view is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;

public final class HolderCheckoutPaymentTransferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field is filled from R.id.card_cash_option, so the transfer layout must contain a view
   * with that id.
   */
  @NonNull
  public final ConstraintLayout cardCashOption;

  /**
   * It is the root CardView, obtained by cast, and is identical to what getRoot returns.
   */
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout contentTransferOption;

  @NonNull
  public final TextView description;

  /**
   * It is declared as View, so any view type with line_separator is accepted.
   */
  @NonNull
  public final View lineSeparator;

  @NonNull
  public final View lineSeparator2;

  @NonNull
  public final ImageView logoTransfer;

  @NonNull
  public final RadioButton radioStep2Transfer;

  @NonNull
  public final TextView textTransferOption;

  @NonNull
  public final MenuMoreView transferMenu;

  @NonNull
  public final TextView tvDefaultTransfer;

  @NonNull
  public final TextView tvDisclaimerValidity;

  private HolderCheckoutPaymentTransferBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardCashOption, @NonNull CardView cardView2,
      @NonNull ConstraintLayout contentTransferOption, @NonNull TextView description,
      @NonNull View lineSeparator, @NonNull View lineSeparator2, @NonNull ImageView logoTransfer,
      @NonNull RadioButton radioStep2Transfer, @NonNull TextView textTransferOption,
      @NonNull MenuMoreView transferMenu, @NonNull TextView tvDefaultTransfer,
      @NonNull TextView tvDisclaimerValidity) {
    this.rootView = rootView;
    this.cardCashOption = cardCashOption;
    this.cardView2 = cardView2;
    this.contentTransferOption = contentTransferOption;
    this.description = description;
    this.lineSeparator = lineSeparator;
    this.lineSeparator2 = lineSeparator2;
    this.logoTransfer = logoTransfer;
    this.radioStep2Transfer = radioStep2Transfer;
    this.textTransferOption = textTransferOption;
    this.transferMenu = transferMenu;
    this.tvDefaultTransfer = tvDefaultTransfer;
    this.tvDisclaimerValidity = tvDisclaimerValidity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCheckoutPaymentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and false leaves attaching to the check below.
    View root = inflater.inflate(R.layout.holder_checkout_payment_transfer, parent, false);
    if (attachToParent) {
      // This is only reached with attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCheckoutPaymentTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before every lookup so the failing one survives the break.
      id = R.id.card_cash_option;
      ConstraintLayout cardCashOption = ViewBindings.findChildViewById(rootView, id);
      if (cardCashOption == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById searches the root's
      // descendants. A root of another class throws ClassCastException here, after
      // card_cash_option is found.
      CardView cardView2 = (CardView) rootView;

      id = R.id.content_transfer_option;
      ConstraintLayout contentTransferOption = ViewBindings.findChildViewById(rootView, id);
      if (contentTransferOption == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.logo_transfer;
      // The generic result is cast on assignment, so a view under logo_transfer that is not an
      // ImageView throws ClassCastException rather than the missing-view exception.
      ImageView logoTransfer = ViewBindings.findChildViewById(rootView, id);
      if (logoTransfer == null) {
        break missingId;
      }

      id = R.id.radio_step2_transfer;
      RadioButton radioStep2Transfer = ViewBindings.findChildViewById(rootView, id);
      if (radioStep2Transfer == null) {
        break missingId;
      }

      id = R.id.text_transfer_option;
      TextView textTransferOption = ViewBindings.findChildViewById(rootView, id);
      if (textTransferOption == null) {
        break missingId;
      }

      id = R.id.transfer_menu;
      // If transfer_menu is missing, the remaining two lookups never run.
      MenuMoreView transferMenu = ViewBindings.findChildViewById(rootView, id);
      if (transferMenu == null) {
        break missingId;
      }

      id = R.id.tv_default_transfer;
      TextView tvDefaultTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTransfer == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_validity;
      TextView tvDisclaimerValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerValidity == null) {
        break missingId;
      }

      // The same cast root is stored as both rootView and cardView2.
      return new HolderCheckoutPaymentTransferBinding((CardView) rootView, cardCashOption, cardView2,
          contentTransferOption, description, lineSeparator, lineSeparator2, logoTransfer,
          radioStep2Transfer, textTransferOption, transferMenu, tvDefaultTransfer,
          tvDisclaimerValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tv_default_transfer leaves id at R.id.tv_default_transfer, whose
    // resource name completes the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
