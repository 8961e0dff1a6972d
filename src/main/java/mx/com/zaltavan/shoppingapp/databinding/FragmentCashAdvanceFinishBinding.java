package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_cash_advance_finish, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCashAdvanceFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cashAdvanceReferenceTitle;

  @NonNull
  public final MaterialButton flexEndBtn;

  @NonNull
  public final TextView personalLoansGrantDate;

  @NonNull
  public final TextView personalLoansReference;

  @NonNull
  public final TextView tvCashAdvanceClabeSpei;

  @NonNull
  public final TextView tvCashAdvanceContactInfo;

  @NonNull
  public final TextView tvCashAdvanceGrantDateTitle;

  @NonNull
  public final TextView tvCashAdvanceGrantedTitle;

  @NonNull
  public final TextView tvCashAdvanceReceivingBank;

  @NonNull
  public final TextView tvCashAdvanceReceivingBankTitle;

  @NonNull
  public final TextView tvCashAdvanceShare;

  @NonNull
  public final TextView tvCashAdvanceSpeiTitle;

  @NonNull
  public final TextView tvCashLineInfo;

  @NonNull
  public final TextView tvDescriptionTransfer1;

  @NonNull
  public final TextView tvDescriptionTransfer2;

  @NonNull
  public final TextView tvDescriptionTransfer3;

  @NonNull
  public final TextView tvMonthlyIvaPayment;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvMonthlyPaymentTitle;

  @NonNull
  public final TextView tvPersonalLoansGranted;

  private FragmentCashAdvanceFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cashAdvanceReferenceTitle, @NonNull MaterialButton flexEndBtn,
      @NonNull TextView personalLoansGrantDate, @NonNull TextView personalLoansReference,
      @NonNull TextView tvCashAdvanceClabeSpei, @NonNull TextView tvCashAdvanceContactInfo,
      @NonNull TextView tvCashAdvanceGrantDateTitle, @NonNull TextView tvCashAdvanceGrantedTitle,
      @NonNull TextView tvCashAdvanceReceivingBank,
      @NonNull TextView tvCashAdvanceReceivingBankTitle, @NonNull TextView tvCashAdvanceShare,
      @NonNull TextView tvCashAdvanceSpeiTitle, @NonNull TextView tvCashLineInfo,
      @NonNull TextView tvDescriptionTransfer1, @NonNull TextView tvDescriptionTransfer2,
      @NonNull TextView tvDescriptionTransfer3, @NonNull TextView tvMonthlyIvaPayment,
      @NonNull TextView tvMonthlyPayment, @NonNull TextView tvMonthlyPaymentTitle,
      @NonNull TextView tvPersonalLoansGranted) {
    this.rootView = rootView;
    this.cashAdvanceReferenceTitle = cashAdvanceReferenceTitle;
    this.flexEndBtn = flexEndBtn;
    this.personalLoansGrantDate = personalLoansGrantDate;
    this.personalLoansReference = personalLoansReference;
    this.tvCashAdvanceClabeSpei = tvCashAdvanceClabeSpei;
    this.tvCashAdvanceContactInfo = tvCashAdvanceContactInfo;
    this.tvCashAdvanceGrantDateTitle = tvCashAdvanceGrantDateTitle;
    this.tvCashAdvanceGrantedTitle = tvCashAdvanceGrantedTitle;
    this.tvCashAdvanceReceivingBank = tvCashAdvanceReceivingBank;
    this.tvCashAdvanceReceivingBankTitle = tvCashAdvanceReceivingBankTitle;
    this.tvCashAdvanceShare = tvCashAdvanceShare;
    this.tvCashAdvanceSpeiTitle = tvCashAdvanceSpeiTitle;
    this.tvCashLineInfo = tvCashLineInfo;
    this.tvDescriptionTransfer1 = tvDescriptionTransfer1;
    this.tvDescriptionTransfer2 = tvDescriptionTransfer2;
    this.tvDescriptionTransfer3 = tvDescriptionTransfer3;
    this.tvMonthlyIvaPayment = tvMonthlyIvaPayment;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvMonthlyPaymentTitle = tvMonthlyPaymentTitle;
    this.tvPersonalLoansGranted = tvPersonalLoansGranted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashAdvanceFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashAdvanceFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cash_advance_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashAdvanceFinishBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.cash_advance_reference_title;
      TextView cashAdvanceReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashAdvanceReferenceTitle == null) {
        break missingId;
      }

      id = R.id.flex_end_btn;
      MaterialButton flexEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (flexEndBtn == null) {
        break missingId;
      }

      id = R.id.personal_loans_grant_date;
      TextView personalLoansGrantDate = ViewBindings.findChildViewById(rootView, id);
      if (personalLoansGrantDate == null) {
        break missingId;
      }

      id = R.id.personal_loans_reference;
      TextView personalLoansReference = ViewBindings.findChildViewById(rootView, id);
      if (personalLoansReference == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_clabe_spei;
      TextView tvCashAdvanceClabeSpei = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceClabeSpei == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_contact_info;
      TextView tvCashAdvanceContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceContactInfo == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_grant_date_title;
      TextView tvCashAdvanceGrantDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceGrantDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_granted_title;
      TextView tvCashAdvanceGrantedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceGrantedTitle == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_receiving_bank;
      TextView tvCashAdvanceReceivingBank = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceReceivingBank == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_receiving_bank_title;
      TextView tvCashAdvanceReceivingBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceReceivingBankTitle == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_share;
      TextView tvCashAdvanceShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceShare == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_spei_title;
      TextView tvCashAdvanceSpeiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceSpeiTitle == null) {
        break missingId;
      }

      id = R.id.tv_cash_line_info;
      TextView tvCashLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCashLineInfo == null) {
        break missingId;
      }

      id = R.id.tv_description_transfer1;
      TextView tvDescriptionTransfer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTransfer1 == null) {
        break missingId;
      }

      id = R.id.tv_description_transfer2;
      TextView tvDescriptionTransfer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTransfer2 == null) {
        break missingId;
      }

      id = R.id.tv_description_transfer3;
      TextView tvDescriptionTransfer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTransfer3 == null) {
        break missingId;
      }

      id = R.id.tv_monthly_iva_payment;
      TextView tvMonthlyIvaPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyIvaPayment == null) {
        break missingId;
      }

      id = R.id.tv_monthly_payment;
      TextView tvMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.tv_monthly_payment_title;
      TextView tvMonthlyPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_granted;
      TextView tvPersonalLoansGranted = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansGranted == null) {
        break missingId;
      }

      return new FragmentCashAdvanceFinishBinding((ConstraintLayout) rootView,
          cashAdvanceReferenceTitle, flexEndBtn, personalLoansGrantDate, personalLoansReference,
          tvCashAdvanceClabeSpei, tvCashAdvanceContactInfo, tvCashAdvanceGrantDateTitle,
          tvCashAdvanceGrantedTitle, tvCashAdvanceReceivingBank, tvCashAdvanceReceivingBankTitle,
          tvCashAdvanceShare, tvCashAdvanceSpeiTitle, tvCashLineInfo, tvDescriptionTransfer1,
          tvDescriptionTransfer2, tvDescriptionTransfer3, tvMonthlyIvaPayment, tvMonthlyPayment,
          tvMonthlyPaymentTitle, tvPersonalLoansGranted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
