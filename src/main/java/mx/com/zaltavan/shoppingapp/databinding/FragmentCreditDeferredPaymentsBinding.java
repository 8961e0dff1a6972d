package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_deferred_payments, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditDeferredPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAcceptDeferredPayments;

  @NonNull
  public final TextView btnLaterDeferredPayments;

  @NonNull
  public final TextView edtSpinnerDeferredPayments;

  @NonNull
  public final ImageView imgCardSelectedDeferredPayments;

  @NonNull
  public final ImageView ivDeferredPaymentsBanner;

  @NonNull
  public final ConstraintLayout lyManyCardsDeferredPayments;

  @NonNull
  public final TextView tvDeferredPaymentsFirstTextComboHint;

  @NonNull
  public final TextView tvDeferredPaymentsSelectCardTermDescription;

  @NonNull
  public final TextView tvDeferredPaymentsSelectCardTermTitle;

  @NonNull
  public final TextView tvDescriptionDeferredPayments;

  @NonNull
  public final TextView tvTittleDeferredPayments;

  private FragmentCreditDeferredPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAcceptDeferredPayments, @NonNull TextView btnLaterDeferredPayments,
      @NonNull TextView edtSpinnerDeferredPayments,
      @NonNull ImageView imgCardSelectedDeferredPayments,
      @NonNull ImageView ivDeferredPaymentsBanner,
      @NonNull ConstraintLayout lyManyCardsDeferredPayments,
      @NonNull TextView tvDeferredPaymentsFirstTextComboHint,
      @NonNull TextView tvDeferredPaymentsSelectCardTermDescription,
      @NonNull TextView tvDeferredPaymentsSelectCardTermTitle,
      @NonNull TextView tvDescriptionDeferredPayments, @NonNull TextView tvTittleDeferredPayments) {
    this.rootView = rootView;
    this.btnAcceptDeferredPayments = btnAcceptDeferredPayments;
    this.btnLaterDeferredPayments = btnLaterDeferredPayments;
    this.edtSpinnerDeferredPayments = edtSpinnerDeferredPayments;
    this.imgCardSelectedDeferredPayments = imgCardSelectedDeferredPayments;
    this.ivDeferredPaymentsBanner = ivDeferredPaymentsBanner;
    this.lyManyCardsDeferredPayments = lyManyCardsDeferredPayments;
    this.tvDeferredPaymentsFirstTextComboHint = tvDeferredPaymentsFirstTextComboHint;
    this.tvDeferredPaymentsSelectCardTermDescription = tvDeferredPaymentsSelectCardTermDescription;
    this.tvDeferredPaymentsSelectCardTermTitle = tvDeferredPaymentsSelectCardTermTitle;
    this.tvDescriptionDeferredPayments = tvDescriptionDeferredPayments;
    this.tvTittleDeferredPayments = tvTittleDeferredPayments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_deferred_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_accept_deferred_payments;
      TextView btnAcceptDeferredPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptDeferredPayments == null) {
        break missingId;
      }

      id = R.id.btn_later_deferred_payments;
      TextView btnLaterDeferredPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnLaterDeferredPayments == null) {
        break missingId;
      }

      id = R.id.edt_spinner_deferred_payments;
      TextView edtSpinnerDeferredPayments = ViewBindings.findChildViewById(rootView, id);
      if (edtSpinnerDeferredPayments == null) {
        break missingId;
      }

      id = R.id.img_card_selected_deferred_payments;
      ImageView imgCardSelectedDeferredPayments = ViewBindings.findChildViewById(rootView, id);
      if (imgCardSelectedDeferredPayments == null) {
        break missingId;
      }

      id = R.id.iv_deferred_payments_banner;
      ImageView ivDeferredPaymentsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivDeferredPaymentsBanner == null) {
        break missingId;
      }

      id = R.id.ly_many_cards_deferred_payments;
      ConstraintLayout lyManyCardsDeferredPayments = ViewBindings.findChildViewById(rootView, id);
      if (lyManyCardsDeferredPayments == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_first_text_combo_hint;
      TextView tvDeferredPaymentsFirstTextComboHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsFirstTextComboHint == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_select_card_term_description;
      TextView tvDeferredPaymentsSelectCardTermDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsSelectCardTermDescription == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_select_card_term_title;
      TextView tvDeferredPaymentsSelectCardTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsSelectCardTermTitle == null) {
        break missingId;
      }

      id = R.id.tv_description_deferred_payments;
      TextView tvDescriptionDeferredPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDeferredPayments == null) {
        break missingId;
      }

      id = R.id.tv_tittle_deferred_payments;
      TextView tvTittleDeferredPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleDeferredPayments == null) {
        break missingId;
      }

      return new FragmentCreditDeferredPaymentsBinding((ConstraintLayout) rootView,
          btnAcceptDeferredPayments, btnLaterDeferredPayments, edtSpinnerDeferredPayments,
          imgCardSelectedDeferredPayments, ivDeferredPaymentsBanner, lyManyCardsDeferredPayments,
          tvDeferredPaymentsFirstTextComboHint, tvDeferredPaymentsSelectCardTermDescription,
          tvDeferredPaymentsSelectCardTermTitle, tvDescriptionDeferredPayments,
          tvTittleDeferredPayments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
