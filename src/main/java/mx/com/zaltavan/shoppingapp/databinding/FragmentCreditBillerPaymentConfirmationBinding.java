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
 * Holds the views of R.layout.fragment_credit_biller_payment_confirmation, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditBillerPaymentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBillerPaymentConfirmationBackToHome;

  @NonNull
  public final MaterialButton btnBillersSchedulePayment;

  @NonNull
  public final MaterialButton btnScheduleGoToHome;

  @NonNull
  public final MaterialButton cvConfirmBillerPaymentButton;

  @NonNull
  public final ConstraintLayout llContentShare;

  @NonNull
  public final ConstraintLayout lyBillersButtonsSchedule;

  @NonNull
  public final ConstraintLayout lyCinepolisPurchase;

  @NonNull
  public final ConstraintLayout lyCinepolisPurchaseAuthorizationTexts;

  @NonNull
  public final ConstraintLayout lyLegacyDescription;

  @NonNull
  public final ConstraintLayout lySatDescription;

  @NonNull
  public final RecyclerView rvFolios;

  @NonNull
  public final TextView tvBillerPaymentConfirmationAmount;

  @NonNull
  public final TextView tvBillerPaymentConfirmationAmountHint;

  @NonNull
  public final TextView tvBillerPaymentConfirmationAuthorization;

  @NonNull
  public final TextView tvBillerPaymentConfirmationAuthorizationHint;

  @NonNull
  public final TextView tvBillerPaymentConfirmationCommission;

  @NonNull
  public final TextView tvBillerPaymentConfirmationCommissionHint;

  @NonNull
  public final TextView tvBillerPaymentConfirmationDate;

  @NonNull
  public final TextView tvBillerPaymentConfirmationLimitDate;

  @NonNull
  public final TextView tvBillerPaymentConfirmationLimitDateHint;

  @NonNull
  public final TextView tvBillerPaymentConfirmationScheduleDisclaimer;

  @NonNull
  public final TextView tvBillerPaymentConfirmationServiceNumber;

  @NonNull
  public final TextView tvBillerPaymentConfirmationServiceNumberHint;

  @NonNull
  public final TextView tvBillerPaymentConfirmationServiceProvider;

  @NonNull
  public final TextView tvBillerPaymentConfirmationSubtotal;

  @NonNull
  public final TextView tvBillerPaymentConfirmationSubtotalHint;

  @NonNull
  public final TextView tvBillerPaymentConfirmationTime;

  @NonNull
  public final TextView tvBillerPaymentConfirmationTimeHint;

  @NonNull
  public final TextView tvCinepolisPurchaseDetail;

  @NonNull
  public final TextView tvShare;

  private FragmentCreditBillerPaymentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBillerPaymentConfirmationBackToHome,
      @NonNull MaterialButton btnBillersSchedulePayment,
      @NonNull MaterialButton btnScheduleGoToHome,
      @NonNull MaterialButton cvConfirmBillerPaymentButton,
      @NonNull ConstraintLayout llContentShare, @NonNull ConstraintLayout lyBillersButtonsSchedule,
      @NonNull ConstraintLayout lyCinepolisPurchase,
      @NonNull ConstraintLayout lyCinepolisPurchaseAuthorizationTexts,
      @NonNull ConstraintLayout lyLegacyDescription, @NonNull ConstraintLayout lySatDescription,
      @NonNull RecyclerView rvFolios, @NonNull TextView tvBillerPaymentConfirmationAmount,
      @NonNull TextView tvBillerPaymentConfirmationAmountHint,
      @NonNull TextView tvBillerPaymentConfirmationAuthorization,
      @NonNull TextView tvBillerPaymentConfirmationAuthorizationHint,
      @NonNull TextView tvBillerPaymentConfirmationCommission,
      @NonNull TextView tvBillerPaymentConfirmationCommissionHint,
      @NonNull TextView tvBillerPaymentConfirmationDate,
      @NonNull TextView tvBillerPaymentConfirmationLimitDate,
      @NonNull TextView tvBillerPaymentConfirmationLimitDateHint,
      @NonNull TextView tvBillerPaymentConfirmationScheduleDisclaimer,
      @NonNull TextView tvBillerPaymentConfirmationServiceNumber,
      @NonNull TextView tvBillerPaymentConfirmationServiceNumberHint,
      @NonNull TextView tvBillerPaymentConfirmationServiceProvider,
      @NonNull TextView tvBillerPaymentConfirmationSubtotal,
      @NonNull TextView tvBillerPaymentConfirmationSubtotalHint,
      @NonNull TextView tvBillerPaymentConfirmationTime,
      @NonNull TextView tvBillerPaymentConfirmationTimeHint,
      @NonNull TextView tvCinepolisPurchaseDetail, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btnBillerPaymentConfirmationBackToHome = btnBillerPaymentConfirmationBackToHome;
    this.btnBillersSchedulePayment = btnBillersSchedulePayment;
    this.btnScheduleGoToHome = btnScheduleGoToHome;
    this.cvConfirmBillerPaymentButton = cvConfirmBillerPaymentButton;
    this.llContentShare = llContentShare;
    this.lyBillersButtonsSchedule = lyBillersButtonsSchedule;
    this.lyCinepolisPurchase = lyCinepolisPurchase;
    this.lyCinepolisPurchaseAuthorizationTexts = lyCinepolisPurchaseAuthorizationTexts;
    this.lyLegacyDescription = lyLegacyDescription;
    this.lySatDescription = lySatDescription;
    this.rvFolios = rvFolios;
    this.tvBillerPaymentConfirmationAmount = tvBillerPaymentConfirmationAmount;
    this.tvBillerPaymentConfirmationAmountHint = tvBillerPaymentConfirmationAmountHint;
    this.tvBillerPaymentConfirmationAuthorization = tvBillerPaymentConfirmationAuthorization;
    this.tvBillerPaymentConfirmationAuthorizationHint = tvBillerPaymentConfirmationAuthorizationHint;
    this.tvBillerPaymentConfirmationCommission = tvBillerPaymentConfirmationCommission;
    this.tvBillerPaymentConfirmationCommissionHint = tvBillerPaymentConfirmationCommissionHint;
    this.tvBillerPaymentConfirmationDate = tvBillerPaymentConfirmationDate;
    this.tvBillerPaymentConfirmationLimitDate = tvBillerPaymentConfirmationLimitDate;
    this.tvBillerPaymentConfirmationLimitDateHint = tvBillerPaymentConfirmationLimitDateHint;
    this.tvBillerPaymentConfirmationScheduleDisclaimer = tvBillerPaymentConfirmationScheduleDisclaimer;
    this.tvBillerPaymentConfirmationServiceNumber = tvBillerPaymentConfirmationServiceNumber;
    this.tvBillerPaymentConfirmationServiceNumberHint = tvBillerPaymentConfirmationServiceNumberHint;
    this.tvBillerPaymentConfirmationServiceProvider = tvBillerPaymentConfirmationServiceProvider;
    this.tvBillerPaymentConfirmationSubtotal = tvBillerPaymentConfirmationSubtotal;
    this.tvBillerPaymentConfirmationSubtotalHint = tvBillerPaymentConfirmationSubtotalHint;
    this.tvBillerPaymentConfirmationTime = tvBillerPaymentConfirmationTime;
    this.tvBillerPaymentConfirmationTimeHint = tvBillerPaymentConfirmationTimeHint;
    this.tvCinepolisPurchaseDetail = tvCinepolisPurchaseDetail;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditBillerPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditBillerPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_biller_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditBillerPaymentConfirmationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_biller_payment_confirmation_back_to_home;
      MaterialButton btnBillerPaymentConfirmationBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBillerPaymentConfirmationBackToHome == null) {
        break missingId;
      }

      id = R.id.btn_billers_schedule_payment;
      MaterialButton btnBillersSchedulePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnBillersSchedulePayment == null) {
        break missingId;
      }

      id = R.id.btn_schedule_go_to_home;
      MaterialButton btnScheduleGoToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleGoToHome == null) {
        break missingId;
      }

      id = R.id.cv_confirm_biller_payment_button;
      MaterialButton cvConfirmBillerPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (cvConfirmBillerPaymentButton == null) {
        break missingId;
      }

      id = R.id.ll_content_share;
      ConstraintLayout llContentShare = ViewBindings.findChildViewById(rootView, id);
      if (llContentShare == null) {
        break missingId;
      }

      id = R.id.ly_billers_buttons_schedule;
      ConstraintLayout lyBillersButtonsSchedule = ViewBindings.findChildViewById(rootView, id);
      if (lyBillersButtonsSchedule == null) {
        break missingId;
      }

      id = R.id.ly_cinepolis_purchase;
      ConstraintLayout lyCinepolisPurchase = ViewBindings.findChildViewById(rootView, id);
      if (lyCinepolisPurchase == null) {
        break missingId;
      }

      id = R.id.ly_cinepolis_purchase_authorization_texts;
      ConstraintLayout lyCinepolisPurchaseAuthorizationTexts = ViewBindings.findChildViewById(rootView, id);
      if (lyCinepolisPurchaseAuthorizationTexts == null) {
        break missingId;
      }

      id = R.id.ly_legacy_description;
      ConstraintLayout lyLegacyDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyLegacyDescription == null) {
        break missingId;
      }

      id = R.id.ly_sat_description;
      ConstraintLayout lySatDescription = ViewBindings.findChildViewById(rootView, id);
      if (lySatDescription == null) {
        break missingId;
      }

      id = R.id.rv_folios;
      RecyclerView rvFolios = ViewBindings.findChildViewById(rootView, id);
      if (rvFolios == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_amount;
      TextView tvBillerPaymentConfirmationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationAmount == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_amount_hint;
      TextView tvBillerPaymentConfirmationAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_authorization;
      TextView tvBillerPaymentConfirmationAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationAuthorization == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_authorization_hint;
      TextView tvBillerPaymentConfirmationAuthorizationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationAuthorizationHint == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_commission;
      TextView tvBillerPaymentConfirmationCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationCommission == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_commission_hint;
      TextView tvBillerPaymentConfirmationCommissionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationCommissionHint == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_date;
      TextView tvBillerPaymentConfirmationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationDate == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_limit_date;
      TextView tvBillerPaymentConfirmationLimitDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationLimitDate == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_limit_date_hint;
      TextView tvBillerPaymentConfirmationLimitDateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationLimitDateHint == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_schedule_disclaimer;
      TextView tvBillerPaymentConfirmationScheduleDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationScheduleDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_service_number;
      TextView tvBillerPaymentConfirmationServiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationServiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_service_number_hint;
      TextView tvBillerPaymentConfirmationServiceNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationServiceNumberHint == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_service_provider;
      TextView tvBillerPaymentConfirmationServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationServiceProvider == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_subtotal;
      TextView tvBillerPaymentConfirmationSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_subtotal_hint;
      TextView tvBillerPaymentConfirmationSubtotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationSubtotalHint == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_time;
      TextView tvBillerPaymentConfirmationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationTime == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_time_hint;
      TextView tvBillerPaymentConfirmationTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_cinepolis_purchase_detail;
      TextView tvCinepolisPurchaseDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCinepolisPurchaseDetail == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new FragmentCreditBillerPaymentConfirmationBinding((ConstraintLayout) rootView,
          btnBillerPaymentConfirmationBackToHome, btnBillersSchedulePayment, btnScheduleGoToHome,
          cvConfirmBillerPaymentButton, llContentShare, lyBillersButtonsSchedule,
          lyCinepolisPurchase, lyCinepolisPurchaseAuthorizationTexts, lyLegacyDescription,
          lySatDescription, rvFolios, tvBillerPaymentConfirmationAmount,
          tvBillerPaymentConfirmationAmountHint, tvBillerPaymentConfirmationAuthorization,
          tvBillerPaymentConfirmationAuthorizationHint, tvBillerPaymentConfirmationCommission,
          tvBillerPaymentConfirmationCommissionHint, tvBillerPaymentConfirmationDate,
          tvBillerPaymentConfirmationLimitDate, tvBillerPaymentConfirmationLimitDateHint,
          tvBillerPaymentConfirmationScheduleDisclaimer, tvBillerPaymentConfirmationServiceNumber,
          tvBillerPaymentConfirmationServiceNumberHint, tvBillerPaymentConfirmationServiceProvider,
          tvBillerPaymentConfirmationSubtotal, tvBillerPaymentConfirmationSubtotalHint,
          tvBillerPaymentConfirmationTime, tvBillerPaymentConfirmationTimeHint,
          tvCinepolisPurchaseDetail, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
