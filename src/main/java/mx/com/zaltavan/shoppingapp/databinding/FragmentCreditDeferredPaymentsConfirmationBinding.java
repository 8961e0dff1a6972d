package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_deferred_payments_confirmation, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditDeferredPaymentsConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnButtonsDeferredPaymentsConfirmationScreen;

  @NonNull
  public final View list;

  @NonNull
  public final RecyclerView rvDeferredPaymentsConfirmationScreenList;

  @NonNull
  public final RecyclerView rvDeferredPaymentsConfirmationScreenMovementsList;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenCardNumber;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenCardNumberHint;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenDate;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenDateHint;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenFooterDisclaimer;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenHelpNumber;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenReference;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenReferenceHint;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenSecondSectionTitle;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenSectionTitle;

  @NonNull
  public final MaterialButton tvDeferredPaymentsConfirmationScreenShareButton;

  @NonNull
  public final TextView tvDeferredPaymentsConfirmationScreenTitle;

  private FragmentCreditDeferredPaymentsConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnButtonsDeferredPaymentsConfirmationScreen, @NonNull View list,
      @NonNull RecyclerView rvDeferredPaymentsConfirmationScreenList,
      @NonNull RecyclerView rvDeferredPaymentsConfirmationScreenMovementsList,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenCardNumber,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenCardNumberHint,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenDate,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenDateHint,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenFooterDisclaimer,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenHelpNumber,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenReference,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenReferenceHint,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenSecondSectionTitle,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenSectionTitle,
      @NonNull MaterialButton tvDeferredPaymentsConfirmationScreenShareButton,
      @NonNull TextView tvDeferredPaymentsConfirmationScreenTitle) {
    this.rootView = rootView;
    this.btnButtonsDeferredPaymentsConfirmationScreen = btnButtonsDeferredPaymentsConfirmationScreen;
    this.list = list;
    this.rvDeferredPaymentsConfirmationScreenList = rvDeferredPaymentsConfirmationScreenList;
    this.rvDeferredPaymentsConfirmationScreenMovementsList = rvDeferredPaymentsConfirmationScreenMovementsList;
    this.tvDeferredPaymentsConfirmationScreenCardNumber = tvDeferredPaymentsConfirmationScreenCardNumber;
    this.tvDeferredPaymentsConfirmationScreenCardNumberHint = tvDeferredPaymentsConfirmationScreenCardNumberHint;
    this.tvDeferredPaymentsConfirmationScreenDate = tvDeferredPaymentsConfirmationScreenDate;
    this.tvDeferredPaymentsConfirmationScreenDateHint = tvDeferredPaymentsConfirmationScreenDateHint;
    this.tvDeferredPaymentsConfirmationScreenFooterDisclaimer = tvDeferredPaymentsConfirmationScreenFooterDisclaimer;
    this.tvDeferredPaymentsConfirmationScreenHelpNumber = tvDeferredPaymentsConfirmationScreenHelpNumber;
    this.tvDeferredPaymentsConfirmationScreenReference = tvDeferredPaymentsConfirmationScreenReference;
    this.tvDeferredPaymentsConfirmationScreenReferenceHint = tvDeferredPaymentsConfirmationScreenReferenceHint;
    this.tvDeferredPaymentsConfirmationScreenSecondSectionTitle = tvDeferredPaymentsConfirmationScreenSecondSectionTitle;
    this.tvDeferredPaymentsConfirmationScreenSectionTitle = tvDeferredPaymentsConfirmationScreenSectionTitle;
    this.tvDeferredPaymentsConfirmationScreenShareButton = tvDeferredPaymentsConfirmationScreenShareButton;
    this.tvDeferredPaymentsConfirmationScreenTitle = tvDeferredPaymentsConfirmationScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_deferred_payments_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsConfirmationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_buttons_deferred_payments_confirmation_screen;
      MaterialButton btnButtonsDeferredPaymentsConfirmationScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnButtonsDeferredPaymentsConfirmationScreen == null) {
        break missingId;
      }

      id = R.id.list;
      View list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rv_deferred_payments_confirmation_screen_list;
      RecyclerView rvDeferredPaymentsConfirmationScreenList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeferredPaymentsConfirmationScreenList == null) {
        break missingId;
      }

      id = R.id.rv_deferred_payments_confirmation_screen_movements_list;
      RecyclerView rvDeferredPaymentsConfirmationScreenMovementsList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeferredPaymentsConfirmationScreenMovementsList == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_card_number;
      TextView tvDeferredPaymentsConfirmationScreenCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_card_number_hint;
      TextView tvDeferredPaymentsConfirmationScreenCardNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenCardNumberHint == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_date;
      TextView tvDeferredPaymentsConfirmationScreenDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenDate == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_date_hint;
      TextView tvDeferredPaymentsConfirmationScreenDateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenDateHint == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_footer_disclaimer;
      TextView tvDeferredPaymentsConfirmationScreenFooterDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenFooterDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_help_number;
      TextView tvDeferredPaymentsConfirmationScreenHelpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenHelpNumber == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_reference;
      TextView tvDeferredPaymentsConfirmationScreenReference = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenReference == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_reference_hint;
      TextView tvDeferredPaymentsConfirmationScreenReferenceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenReferenceHint == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_second_section_title;
      TextView tvDeferredPaymentsConfirmationScreenSecondSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenSecondSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_section_title;
      TextView tvDeferredPaymentsConfirmationScreenSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_share_button;
      MaterialButton tvDeferredPaymentsConfirmationScreenShareButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenShareButton == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_confirmation_screen_title;
      TextView tvDeferredPaymentsConfirmationScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsConfirmationScreenTitle == null) {
        break missingId;
      }

      return new FragmentCreditDeferredPaymentsConfirmationBinding((ConstraintLayout) rootView,
          btnButtonsDeferredPaymentsConfirmationScreen, list,
          rvDeferredPaymentsConfirmationScreenList,
          rvDeferredPaymentsConfirmationScreenMovementsList,
          tvDeferredPaymentsConfirmationScreenCardNumber,
          tvDeferredPaymentsConfirmationScreenCardNumberHint,
          tvDeferredPaymentsConfirmationScreenDate, tvDeferredPaymentsConfirmationScreenDateHint,
          tvDeferredPaymentsConfirmationScreenFooterDisclaimer,
          tvDeferredPaymentsConfirmationScreenHelpNumber,
          tvDeferredPaymentsConfirmationScreenReference,
          tvDeferredPaymentsConfirmationScreenReferenceHint,
          tvDeferredPaymentsConfirmationScreenSecondSectionTitle,
          tvDeferredPaymentsConfirmationScreenSectionTitle,
          tvDeferredPaymentsConfirmationScreenShareButton, tvDeferredPaymentsConfirmationScreenTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
