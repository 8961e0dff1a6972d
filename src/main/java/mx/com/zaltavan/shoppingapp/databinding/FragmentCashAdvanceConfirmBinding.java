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
 * Holds the views of R.layout.fragment_cash_advance_confirm, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCashAdvanceConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAcceptCashAdvance;

  @NonNull
  public final MaterialButton btnCashAdvanceChangeData;

  @NonNull
  public final TextView tvCashAdvanceTitle;

  @NonNull
  public final TextView tvCommissionTitle;

  @NonNull
  public final TextView tvDescriptionCashAdvance;

  @NonNull
  public final TextView tvIvaTitle;

  @NonNull
  public final TextView tvMonthlyIvaPayment;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvPersonalLoansClabeSpei;

  @NonNull
  public final TextView tvPersonalLoansGranted;

  private FragmentCashAdvanceConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAcceptCashAdvance,
      @NonNull MaterialButton btnCashAdvanceChangeData, @NonNull TextView tvCashAdvanceTitle,
      @NonNull TextView tvCommissionTitle, @NonNull TextView tvDescriptionCashAdvance,
      @NonNull TextView tvIvaTitle, @NonNull TextView tvMonthlyIvaPayment,
      @NonNull TextView tvMonthlyPayment, @NonNull TextView tvPersonalLoansClabeSpei,
      @NonNull TextView tvPersonalLoansGranted) {
    this.rootView = rootView;
    this.btnAcceptCashAdvance = btnAcceptCashAdvance;
    this.btnCashAdvanceChangeData = btnCashAdvanceChangeData;
    this.tvCashAdvanceTitle = tvCashAdvanceTitle;
    this.tvCommissionTitle = tvCommissionTitle;
    this.tvDescriptionCashAdvance = tvDescriptionCashAdvance;
    this.tvIvaTitle = tvIvaTitle;
    this.tvMonthlyIvaPayment = tvMonthlyIvaPayment;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvPersonalLoansClabeSpei = tvPersonalLoansClabeSpei;
    this.tvPersonalLoansGranted = tvPersonalLoansGranted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashAdvanceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashAdvanceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cash_advance_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashAdvanceConfirmBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_accept_cash_advance;
      MaterialButton btnAcceptCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptCashAdvance == null) {
        break missingId;
      }

      id = R.id.btn_cash_advance_change_data;
      MaterialButton btnCashAdvanceChangeData = ViewBindings.findChildViewById(rootView, id);
      if (btnCashAdvanceChangeData == null) {
        break missingId;
      }

      id = R.id.tv_cash_advance_title;
      TextView tvCashAdvanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAdvanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_commission_title;
      TextView tvCommissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_description_cash_advance;
      TextView tvDescriptionCashAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCashAdvance == null) {
        break missingId;
      }

      id = R.id.tv_iva_title;
      TextView tvIvaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIvaTitle == null) {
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

      id = R.id.tv_personal_loans_clabe_spei;
      TextView tvPersonalLoansClabeSpei = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansClabeSpei == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_granted;
      TextView tvPersonalLoansGranted = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansGranted == null) {
        break missingId;
      }

      return new FragmentCashAdvanceConfirmBinding((ConstraintLayout) rootView, btnAcceptCashAdvance,
          btnCashAdvanceChangeData, tvCashAdvanceTitle, tvCommissionTitle, tvDescriptionCashAdvance,
          tvIvaTitle, tvMonthlyIvaPayment, tvMonthlyPayment, tvPersonalLoansClabeSpei,
          tvPersonalLoansGranted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
