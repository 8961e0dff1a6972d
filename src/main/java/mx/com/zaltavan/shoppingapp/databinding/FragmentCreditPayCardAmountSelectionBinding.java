/*
 * Finds the twenty-one views of the fragment_credit_pay_card_amount_selection layout, including a
 * radio group, six radio buttons and an amount input, and holds each of them in a final field.
 * inflate builds the layout with the parent only as a layout reference, optionally adds it to that
 * parent itself, then hands off to bind, which does all of the view lookups. bind walks a fixed
 * list of IDs, stops at the first one it cannot find and throws, so the private constructor runs
 * only with a complete set of views. The binding keeps only view references; any selection state
 * or entered text stays in the views.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.uicomponents.PaymentEditText;

public final class FragmentCreditPayCardAmountSelectionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the views are reached through the public fields below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmPaymentOption;

  @NonNull
  public final CardView cvConfirmPaymentOption;

  @NonNull
  public final CardView cvPayCardAmountSelectionHeader;

  @NonNull
  public final CardView cvPayCardAmountSelectionOptions;

  /**
   * Typed as PaymentEditText, so the view found under edt_other_amount must be that class; it is
   * bound separately from tilOtherAmount, so the caller reaches the field and the layout around it
   * through different fields.
   */
  @NonNull
  public final PaymentEditText edtOtherAmount;

  @NonNull
  public final ImageView ivPayCardLogoHeaderAmountSelection;

  /**
   * The group and each of its six option buttons are separate fields; the binding keeps no record
   * of which option is checked, so the caller reads that from the views each time.
   */
  @NonNull
  public final RadioGroup radioGroupPaymentOptions;

  @NonNull
  public final RadioButton rbtnOptionFlexiPayment;

  @NonNull
  public final RadioButton rbtnOptionMinPayment;

  @NonNull
  public final RadioButton rbtnOptionMinPlusMsi;

  @NonNull
  public final RadioButton rbtnOptionNoInterest;

  @NonNull
  public final RadioButton rbtnOptionOtherAmount;

  @NonNull
  public final RadioButton rbtnOptionTotal;

  /**
   * Looked up as a view under the root like any other field; it is not the root, which bind
   * requires to be a ConstraintLayout.
   */
  @NonNull
  public final ScrollView svPayCardAmountSelection;

  @NonNull
  public final TextInputLayout tilOtherAmount;

  @NonNull
  public final TextView tvPayCardFooterDisclaimer;

  @NonNull
  public final TextView tvPayCardShortNumberAmountSelection;

  @NonNull
  public final TextView tvPayCardUserNameAmountSelection;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvPaymentDateHint;

  @NonNull
  public final TextView tvSelectAmountHintTitle;

  /**
   * Private so that instances come only from bind, after each of the twenty-one views has been
   * null-checked; it stores the references and checks nothing itself.
   */
  private FragmentCreditPayCardAmountSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirmPaymentOption,
      @NonNull CardView cvConfirmPaymentOption,
      @NonNull CardView cvPayCardAmountSelectionHeader,
      @NonNull CardView cvPayCardAmountSelectionOptions,
      @NonNull PaymentEditText edtOtherAmount,
      @NonNull ImageView ivPayCardLogoHeaderAmountSelection,
      @NonNull RadioGroup radioGroupPaymentOptions,
      @NonNull RadioButton rbtnOptionFlexiPayment,
      @NonNull RadioButton rbtnOptionMinPayment,
      @NonNull RadioButton rbtnOptionMinPlusMsi,
      @NonNull RadioButton rbtnOptionNoInterest,
      @NonNull RadioButton rbtnOptionOtherAmount,
      @NonNull RadioButton rbtnOptionTotal,
      @NonNull ScrollView svPayCardAmountSelection,
      @NonNull TextInputLayout tilOtherAmount,
      @NonNull TextView tvPayCardFooterDisclaimer,
      @NonNull TextView tvPayCardShortNumberAmountSelection,
      @NonNull TextView tvPayCardUserNameAmountSelection,
      @NonNull TextView tvPaymentDate,
      @NonNull TextView tvPaymentDateHint,
      @NonNull TextView tvSelectAmountHintTitle) {
    this.rootView = rootView;
    this.btnConfirmPaymentOption = btnConfirmPaymentOption;
    this.cvConfirmPaymentOption = cvConfirmPaymentOption;
    this.cvPayCardAmountSelectionHeader = cvPayCardAmountSelectionHeader;
    this.cvPayCardAmountSelectionOptions = cvPayCardAmountSelectionOptions;
    this.edtOtherAmount = edtOtherAmount;
    this.ivPayCardLogoHeaderAmountSelection = ivPayCardLogoHeaderAmountSelection;
    this.radioGroupPaymentOptions = radioGroupPaymentOptions;
    this.rbtnOptionFlexiPayment = rbtnOptionFlexiPayment;
    this.rbtnOptionMinPayment = rbtnOptionMinPayment;
    this.rbtnOptionMinPlusMsi = rbtnOptionMinPlusMsi;
    this.rbtnOptionNoInterest = rbtnOptionNoInterest;
    this.rbtnOptionOtherAmount = rbtnOptionOtherAmount;
    this.rbtnOptionTotal = rbtnOptionTotal;
    this.svPayCardAmountSelection = svPayCardAmountSelection;
    this.tilOtherAmount = tilOtherAmount;
    this.tvPayCardFooterDisclaimer = tvPayCardFooterDisclaimer;
    this.tvPayCardShortNumberAmountSelection = tvPayCardShortNumberAmountSelection;
    this.tvPayCardUserNameAmountSelection = tvPayCardUserNameAmountSelection;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentDateHint = tvPaymentDateHint;
    this.tvSelectAmountHintTitle = tvSelectAmountHintTitle;
  }

  /**
   * Gives back the same ConstraintLayout on every call; this is the view a caller attaches or
   * returns as the screen's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent has to be non-null, since parent.addView is called on it;
   * a null parent is fine only together with false.
   */
  @NonNull
  public static FragmentCreditPayCardAmountSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater never attaches the view itself; the root is then
    // added at most once, by the addView call below.
    View root = inflater.inflate(R.layout.fragment_credit_pay_card_amount_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout missing a required view throws only after
    // its root has already been placed in parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a tree inflated elsewhere, as long as its root is a
   * ConstraintLayout and every listed ID occurs among the views under it.
   */
  @NonNull
  public static FragmentCreditPayCardAmountSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves id pointing at the exact view
      // that was not found.
      id = R.id.btn_confirm_payment_option;
      MaterialButton btnConfirmPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPaymentOption == null) {
        break missingId;
      }

      id = R.id.cv_confirm_payment_option;
      CardView cvConfirmPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (cvConfirmPaymentOption == null) {
        break missingId;
      }

      id = R.id.cv_pay_card_amount_selection_header;
      CardView cvPayCardAmountSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvPayCardAmountSelectionHeader == null) {
        break missingId;
      }

      id = R.id.cv_pay_card_amount_selection_options;
      CardView cvPayCardAmountSelectionOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvPayCardAmountSelectionOptions == null) {
        break missingId;
      }

      id = R.id.edt_other_amount;
      PaymentEditText edtOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtOtherAmount == null) {
        break missingId;
      }

      id = R.id.iv_pay_card_logo_header_amount_selection;
      ImageView ivPayCardLogoHeaderAmountSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivPayCardLogoHeaderAmountSelection == null) {
        break missingId;
      }

      id = R.id.radio_group_payment_options;
      RadioGroup radioGroupPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPaymentOptions == null) {
        break missingId;
      }

      id = R.id.rbtn_option_flexi_payment;
      RadioButton rbtnOptionFlexiPayment = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOptionFlexiPayment == null) {
        break missingId;
      }

      id = R.id.rbtn_option_min_payment;
      RadioButton rbtnOptionMinPayment = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOptionMinPayment == null) {
        break missingId;
      }

      id = R.id.rbtn_option_min_plus_msi;
      RadioButton rbtnOptionMinPlusMsi = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOptionMinPlusMsi == null) {
        break missingId;
      }

      id = R.id.rbtn_option_no_interest;
      RadioButton rbtnOptionNoInterest = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOptionNoInterest == null) {
        break missingId;
      }

      id = R.id.rbtn_option_other_amount;
      RadioButton rbtnOptionOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOptionOtherAmount == null) {
        break missingId;
      }

      // Example: if rbtn_option_total is missing, the twelve lookups before it have all succeeded,
      // id holds R.id.rbtn_option_total at the break, and the eight lookups after it are never
      // attempted.
      id = R.id.rbtn_option_total;
      RadioButton rbtnOptionTotal = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOptionTotal == null) {
        break missingId;
      }

      id = R.id.sv_pay_card_amount_selection;
      ScrollView svPayCardAmountSelection = ViewBindings.findChildViewById(rootView, id);
      if (svPayCardAmountSelection == null) {
        break missingId;
      }

      id = R.id.til_other_amount;
      TextInputLayout tilOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilOtherAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_card_footer_disclaimer;
      TextView tvPayCardFooterDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCardFooterDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_pay_card_short_number_amount_selection;
      TextView tvPayCardShortNumberAmountSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCardShortNumberAmountSelection == null) {
        break missingId;
      }

      id = R.id.tv_pay_card_user_name_amount_selection;
      TextView tvPayCardUserNameAmountSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCardUserNameAmountSelection == null) {
        break missingId;
      }

      id = R.id.tv_payment_date;
      TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tv_payment_date_hint;
      TextView tvPaymentDateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDateHint == null) {
        break missingId;
      }

      id = R.id.tv_select_amount_hint_title;
      TextView tvSelectAmountHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAmountHintTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // rootView is some other view type, even with every child present.
      return new FragmentCreditPayCardAmountSelectionBinding((ConstraintLayout) rootView,
          btnConfirmPaymentOption, cvConfirmPaymentOption, cvPayCardAmountSelectionHeader,
          cvPayCardAmountSelectionOptions, edtOtherAmount, ivPayCardLogoHeaderAmountSelection,
          radioGroupPaymentOptions, rbtnOptionFlexiPayment, rbtnOptionMinPayment,
          rbtnOptionMinPlusMsi, rbtnOptionNoInterest, rbtnOptionOtherAmount, rbtnOptionTotal,
          svPayCardAmountSelection, tilOtherAmount, tvPayCardFooterDisclaimer,
          tvPayCardShortNumberAmountSelection, tvPayCardUserNameAmountSelection, tvPaymentDate,
          tvPaymentDateHint, tvSelectAmountHintTitle);
    }
    // Turns the numeric ID into a name in package:type/entry form for the message, e.g. one ending
    // in id/rbtn_option_total; only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it needs no throws clause and reaches whatever code called
    // inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
