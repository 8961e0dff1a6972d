package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_pay_card_payment_confirmation, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditPayCardPaymentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBackToCreditPaymentDone;

  @NonNull
  public final ComposeView cvPaymentDoneDownloadVoucher;

  @NonNull
  public final ImageView ivCardLogoPaymentDone;

  @NonNull
  public final TextView tvCardFourDigitsPaymentDone;

  @NonNull
  public final TextView tvCardTypeNamePaymentDone;

  @NonNull
  public final TextView tvPayCardSuccessFooterDisclaimer;

  @NonNull
  public final TextView tvPaymentAmountPaid;

  @NonNull
  public final TextView tvPaymentAmountPaidHint;

  @NonNull
  public final TextView tvPaymentDoneAccount;

  @NonNull
  public final TextView tvPaymentDoneAuthorization;

  @NonNull
  public final TextView tvPaymentDoneAuthorizationHint;

  @NonNull
  public final TextView tvPaymentDoneDate;

  @NonNull
  public final TextView tvPaymentDoneDateHint;

  @NonNull
  public final TextView tvPaymentDoneDebitAccountHint;

  @NonNull
  public final TextView tvPaymentDoneTicket;

  @NonNull
  public final TextView tvPaymentDoneTicketHint;

  private FragmentCreditPayCardPaymentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBackToCreditPaymentDone,
      @NonNull ComposeView cvPaymentDoneDownloadVoucher, @NonNull ImageView ivCardLogoPaymentDone,
      @NonNull TextView tvCardFourDigitsPaymentDone, @NonNull TextView tvCardTypeNamePaymentDone,
      @NonNull TextView tvPayCardSuccessFooterDisclaimer, @NonNull TextView tvPaymentAmountPaid,
      @NonNull TextView tvPaymentAmountPaidHint, @NonNull TextView tvPaymentDoneAccount,
      @NonNull TextView tvPaymentDoneAuthorization,
      @NonNull TextView tvPaymentDoneAuthorizationHint, @NonNull TextView tvPaymentDoneDate,
      @NonNull TextView tvPaymentDoneDateHint, @NonNull TextView tvPaymentDoneDebitAccountHint,
      @NonNull TextView tvPaymentDoneTicket, @NonNull TextView tvPaymentDoneTicketHint) {
    this.rootView = rootView;
    this.btnBackToCreditPaymentDone = btnBackToCreditPaymentDone;
    this.cvPaymentDoneDownloadVoucher = cvPaymentDoneDownloadVoucher;
    this.ivCardLogoPaymentDone = ivCardLogoPaymentDone;
    this.tvCardFourDigitsPaymentDone = tvCardFourDigitsPaymentDone;
    this.tvCardTypeNamePaymentDone = tvCardTypeNamePaymentDone;
    this.tvPayCardSuccessFooterDisclaimer = tvPayCardSuccessFooterDisclaimer;
    this.tvPaymentAmountPaid = tvPaymentAmountPaid;
    this.tvPaymentAmountPaidHint = tvPaymentAmountPaidHint;
    this.tvPaymentDoneAccount = tvPaymentDoneAccount;
    this.tvPaymentDoneAuthorization = tvPaymentDoneAuthorization;
    this.tvPaymentDoneAuthorizationHint = tvPaymentDoneAuthorizationHint;
    this.tvPaymentDoneDate = tvPaymentDoneDate;
    this.tvPaymentDoneDateHint = tvPaymentDoneDateHint;
    this.tvPaymentDoneDebitAccountHint = tvPaymentDoneDebitAccountHint;
    this.tvPaymentDoneTicket = tvPaymentDoneTicket;
    this.tvPaymentDoneTicketHint = tvPaymentDoneTicketHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditPayCardPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditPayCardPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_pay_card_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditPayCardPaymentConfirmationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_back_to_credit_payment_done;
      MaterialButton btnBackToCreditPaymentDone = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToCreditPaymentDone == null) {
        break missingId;
      }

      id = R.id.cv_payment_done_download_voucher;
      ComposeView cvPaymentDoneDownloadVoucher = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentDoneDownloadVoucher == null) {
        break missingId;
      }

      id = R.id.iv_card_logo_payment_done;
      ImageView ivCardLogoPaymentDone = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLogoPaymentDone == null) {
        break missingId;
      }

      id = R.id.tv_card_four_digits_payment_done;
      TextView tvCardFourDigitsPaymentDone = ViewBindings.findChildViewById(rootView, id);
      if (tvCardFourDigitsPaymentDone == null) {
        break missingId;
      }

      id = R.id.tv_card_type_name_payment_done;
      TextView tvCardTypeNamePaymentDone = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeNamePaymentDone == null) {
        break missingId;
      }

      id = R.id.tv_pay_card_success_footer_disclaimer;
      TextView tvPayCardSuccessFooterDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCardSuccessFooterDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount_paid;
      TextView tvPaymentAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmountPaid == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount_paid_hint;
      TextView tvPaymentAmountPaidHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmountPaidHint == null) {
        break missingId;
      }

      id = R.id.tv_payment_done_account;
      TextView tvPaymentDoneAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDoneAccount == null) {
        break missingId;
      }

      id = R.id.tv_payment_done_authorization;
      TextView tvPaymentDoneAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDoneAuthorization == null) {
        break missingId;
      }

      id = R.id.tv_payment_done_authorization_hint;
      TextView tvPaymentDoneAuthorizationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDoneAuthorizationHint == null) {
        break missingId;
      }

      id = R.id.tv_payment_done_date;
      TextView tvPaymentDoneDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDoneDate == null) {
        break missingId;
      }

      id = R.id.tv_payment_done_date_hint;
      TextView tvPaymentDoneDateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDoneDateHint == null) {
        break missingId;
      }

      id = R.id.tv_payment_done_debit_account_hint;
      TextView tvPaymentDoneDebitAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDoneDebitAccountHint == null) {
        break missingId;
      }

      id = R.id.tv_payment_done_ticket;
      TextView tvPaymentDoneTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDoneTicket == null) {
        break missingId;
      }

      id = R.id.tv_payment_done_ticket_hint;
      TextView tvPaymentDoneTicketHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDoneTicketHint == null) {
        break missingId;
      }

      return new FragmentCreditPayCardPaymentConfirmationBinding((ConstraintLayout) rootView,
          btnBackToCreditPaymentDone, cvPaymentDoneDownloadVoucher, ivCardLogoPaymentDone,
          tvCardFourDigitsPaymentDone, tvCardTypeNamePaymentDone, tvPayCardSuccessFooterDisclaimer,
          tvPaymentAmountPaid, tvPaymentAmountPaidHint, tvPaymentDoneAccount,
          tvPaymentDoneAuthorization, tvPaymentDoneAuthorizationHint, tvPaymentDoneDate,
          tvPaymentDoneDateHint, tvPaymentDoneDebitAccountHint, tvPaymentDoneTicket,
          tvPaymentDoneTicketHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
