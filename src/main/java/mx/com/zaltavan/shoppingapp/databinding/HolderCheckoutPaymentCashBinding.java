/*
 * Binds the views of the holder_checkout_payment_cash layout, whose root must be a CardView.
 * inflate builds the tree and passes its root to bind. bind runs thirteen id lookups in a fixed
 * order and takes cardView2 straight from the root. It stores every result in public final fields
 * that callers read after binding. The first lookup that returns null ends the labeled block, and
 * that id is reported in a NullPointerException, so a layout missing any one view cannot produce a
 * binding.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class HolderCheckoutPaymentCashBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardCashOption;

  /**
   * This is the same object as the root, because bind casts rootView instead of searching for it.
   */
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final MenuMoreView cashMenu;

  @NonNull
  public final ConstraintLayout contentCashOption;

  @NonNull
  public final TextView description;

  /**
   * It is declared as plain View, so any view class carrying line_separator satisfies it.
   */
  @NonNull
  public final View lineSeparator;

  @NonNull
  public final View lineSeparator2;

  @NonNull
  public final RadioButton radioStep2Cash;

  @NonNull
  public final RecyclerView recyclerCash;

  @NonNull
  public final TextView textCashOption;

  @NonNull
  public final TextView tvDefaultCash;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvDisclaimerValidity;

  @NonNull
  public final TextView tvViewMoreCash;

  private HolderCheckoutPaymentCashBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardCashOption, @NonNull CardView cardView2,
      @NonNull MenuMoreView cashMenu, @NonNull ConstraintLayout contentCashOption,
      @NonNull TextView description, @NonNull View lineSeparator, @NonNull View lineSeparator2,
      @NonNull RadioButton radioStep2Cash, @NonNull RecyclerView recyclerCash,
      @NonNull TextView textCashOption, @NonNull TextView tvDefaultCash,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvDisclaimerValidity,
      @NonNull TextView tvViewMoreCash) {
    this.rootView = rootView;
    this.cardCashOption = cardCashOption;
    this.cardView2 = cardView2;
    this.cashMenu = cashMenu;
    this.contentCashOption = contentCashOption;
    this.description = description;
    this.lineSeparator = lineSeparator;
    this.lineSeparator2 = lineSeparator2;
    this.radioStep2Cash = radioStep2Cash;
    this.recyclerCash = recyclerCash;
    this.textCashOption = textCashOption;
    this.tvDefaultCash = tvDefaultCash;
    this.tvDisclaimer = tvDisclaimer;
    this.tvDisclaimerValidity = tvDisclaimerValidity;
    this.tvViewMoreCash = tvViewMoreCash;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCheckoutPaymentCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false keeps the inflater from attaching, and the
    // optional attach follows.
    View root = inflater.inflate(R.layout.holder_checkout_payment_cash, parent, false);
    if (attachToParent) {
      // This is reached only with attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCheckoutPaymentCashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id first, so after a break id names the view that was not found.
      id = R.id.card_cash_option;
      ConstraintLayout cardCashOption = ViewBindings.findChildViewById(rootView, id);
      if (cardCashOption == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id, because findChildViewById searches the root's
      // children and does not match the root itself. A root that is not a CardView throws
      // ClassCastException here, after card_cash_option has already been found.
      CardView cardView2 = (CardView) rootView;

      id = R.id.cash_menu;
      // findChildViewById returns a generic type, so a view of the wrong class under this id fails
      // the assignment with ClassCastException, not the missing-view exception.
      MenuMoreView cashMenu = ViewBindings.findChildViewById(rootView, id);
      if (cashMenu == null) {
        break missingId;
      }

      id = R.id.content_cash_option;
      ConstraintLayout contentCashOption = ViewBindings.findChildViewById(rootView, id);
      if (contentCashOption == null) {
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

      id = R.id.radio_step2_cash;
      // If radio_step2_cash is absent, the break skips every later lookup, so tv_view_more_cash
      // and the others are never checked.
      RadioButton radioStep2Cash = ViewBindings.findChildViewById(rootView, id);
      if (radioStep2Cash == null) {
        break missingId;
      }

      id = R.id.recycler_cash;
      RecyclerView recyclerCash = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCash == null) {
        break missingId;
      }

      id = R.id.text_cash_option;
      TextView textCashOption = ViewBindings.findChildViewById(rootView, id);
      if (textCashOption == null) {
        break missingId;
      }

      id = R.id.tv_default_cash;
      TextView tvDefaultCash = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultCash == null) {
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

      id = R.id.tv_view_more_cash;
      // This lookup is last, so it is reported only when all twelve earlier views exist.
      TextView tvViewMoreCash = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreCash == null) {
        break missingId;
      }

      // rootView is passed once as the root and again through cardView2, so both fields refer to
      // one CardView.
      return new HolderCheckoutPaymentCashBinding((CardView) rootView, cardCashOption, cardView2,
          cashMenu, contentCashOption, description, lineSeparator, lineSeparator2, radioStep2Cash,
          recyclerCash, textCashOption, tvDefaultCash, tvDisclaimer, tvDisclaimerValidity,
          tvViewMoreCash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing recycler_cash leaves id at R.id.recycler_cash, and its resource name
    // is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
