package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_biller_historic_detail, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditBillerHistoricDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemBillerDetailLogo;

  @NonNull
  public final ConstraintLayout lyCinepolisPurchaseBillerDetailAuthorizationTexts;

  @NonNull
  public final ConstraintLayout lyCinepolisPurchaseDetail;

  @NonNull
  public final RecyclerView rvFolios;

  @NonNull
  public final TextView tvBillerDetailDescriptions;

  @NonNull
  public final TextView tvBillerPaymentConfirmationAmountBillerDetail;

  @NonNull
  public final TextView tvBillerPaymentConfirmationAuthorizationBillerDetail;

  @NonNull
  public final TextView tvBillerPaymentConfirmationAuthorizationBillerDetailHint;

  @NonNull
  public final TextView tvBillerPaymentConfirmationCommissionBillerDetail;

  @NonNull
  public final TextView tvBillerPaymentConfirmationDateBillerDetail;

  @NonNull
  public final TextView tvBillerPaymentConfirmationTypeBillerDetail;

  @NonNull
  public final TextView tvCinepolisPurchaseBillerDetailAuthorizationHint;

  @NonNull
  public final TextView tvCinepolisPurchaseDetailBillerDetail;

  @NonNull
  public final TextView tvCinepolisPurchaseDetailBillerDetailHint;

  @NonNull
  public final TextView tvItemBillerToPayCatCategoryNameCinepolis;

  private FragmentCreditBillerHistoricDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemBillerDetailLogo,
      @NonNull ConstraintLayout lyCinepolisPurchaseBillerDetailAuthorizationTexts,
      @NonNull ConstraintLayout lyCinepolisPurchaseDetail, @NonNull RecyclerView rvFolios,
      @NonNull TextView tvBillerDetailDescriptions,
      @NonNull TextView tvBillerPaymentConfirmationAmountBillerDetail,
      @NonNull TextView tvBillerPaymentConfirmationAuthorizationBillerDetail,
      @NonNull TextView tvBillerPaymentConfirmationAuthorizationBillerDetailHint,
      @NonNull TextView tvBillerPaymentConfirmationCommissionBillerDetail,
      @NonNull TextView tvBillerPaymentConfirmationDateBillerDetail,
      @NonNull TextView tvBillerPaymentConfirmationTypeBillerDetail,
      @NonNull TextView tvCinepolisPurchaseBillerDetailAuthorizationHint,
      @NonNull TextView tvCinepolisPurchaseDetailBillerDetail,
      @NonNull TextView tvCinepolisPurchaseDetailBillerDetailHint,
      @NonNull TextView tvItemBillerToPayCatCategoryNameCinepolis) {
    this.rootView = rootView;
    this.ivItemBillerDetailLogo = ivItemBillerDetailLogo;
    this.lyCinepolisPurchaseBillerDetailAuthorizationTexts = lyCinepolisPurchaseBillerDetailAuthorizationTexts;
    this.lyCinepolisPurchaseDetail = lyCinepolisPurchaseDetail;
    this.rvFolios = rvFolios;
    this.tvBillerDetailDescriptions = tvBillerDetailDescriptions;
    this.tvBillerPaymentConfirmationAmountBillerDetail = tvBillerPaymentConfirmationAmountBillerDetail;
    this.tvBillerPaymentConfirmationAuthorizationBillerDetail = tvBillerPaymentConfirmationAuthorizationBillerDetail;
    this.tvBillerPaymentConfirmationAuthorizationBillerDetailHint = tvBillerPaymentConfirmationAuthorizationBillerDetailHint;
    this.tvBillerPaymentConfirmationCommissionBillerDetail = tvBillerPaymentConfirmationCommissionBillerDetail;
    this.tvBillerPaymentConfirmationDateBillerDetail = tvBillerPaymentConfirmationDateBillerDetail;
    this.tvBillerPaymentConfirmationTypeBillerDetail = tvBillerPaymentConfirmationTypeBillerDetail;
    this.tvCinepolisPurchaseBillerDetailAuthorizationHint = tvCinepolisPurchaseBillerDetailAuthorizationHint;
    this.tvCinepolisPurchaseDetailBillerDetail = tvCinepolisPurchaseDetailBillerDetail;
    this.tvCinepolisPurchaseDetailBillerDetailHint = tvCinepolisPurchaseDetailBillerDetailHint;
    this.tvItemBillerToPayCatCategoryNameCinepolis = tvItemBillerToPayCatCategoryNameCinepolis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditBillerHistoricDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditBillerHistoricDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_biller_historic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditBillerHistoricDetailBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.iv_item_biller_detail_logo;
      ImageView ivItemBillerDetailLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBillerDetailLogo == null) {
        break missingId;
      }

      id = R.id.ly_cinepolis_purchase_biller_detail_authorization_texts;
      ConstraintLayout lyCinepolisPurchaseBillerDetailAuthorizationTexts = ViewBindings.findChildViewById(rootView, id);
      if (lyCinepolisPurchaseBillerDetailAuthorizationTexts == null) {
        break missingId;
      }

      id = R.id.ly_cinepolis_purchase_detail;
      ConstraintLayout lyCinepolisPurchaseDetail = ViewBindings.findChildViewById(rootView, id);
      if (lyCinepolisPurchaseDetail == null) {
        break missingId;
      }

      id = R.id.rv_folios;
      RecyclerView rvFolios = ViewBindings.findChildViewById(rootView, id);
      if (rvFolios == null) {
        break missingId;
      }

      id = R.id.tv_biller_detail_descriptions;
      TextView tvBillerDetailDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerDetailDescriptions == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_amount_biller_detail;
      TextView tvBillerPaymentConfirmationAmountBillerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationAmountBillerDetail == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_authorization_biller_detail;
      TextView tvBillerPaymentConfirmationAuthorizationBillerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationAuthorizationBillerDetail == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_authorization_biller_detail_hint;
      TextView tvBillerPaymentConfirmationAuthorizationBillerDetailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationAuthorizationBillerDetailHint == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_commission_biller_detail;
      TextView tvBillerPaymentConfirmationCommissionBillerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationCommissionBillerDetail == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_date_biller_detail;
      TextView tvBillerPaymentConfirmationDateBillerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationDateBillerDetail == null) {
        break missingId;
      }

      id = R.id.tv_biller_payment_confirmation_type_biller_detail;
      TextView tvBillerPaymentConfirmationTypeBillerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerPaymentConfirmationTypeBillerDetail == null) {
        break missingId;
      }

      id = R.id.tv_cinepolis_purchase_biller_detail_authorization_hint;
      TextView tvCinepolisPurchaseBillerDetailAuthorizationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCinepolisPurchaseBillerDetailAuthorizationHint == null) {
        break missingId;
      }

      id = R.id.tv_cinepolis_purchase_detail_biller_detail;
      TextView tvCinepolisPurchaseDetailBillerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCinepolisPurchaseDetailBillerDetail == null) {
        break missingId;
      }

      id = R.id.tv_cinepolis_purchase_detail_biller_detail_hint;
      TextView tvCinepolisPurchaseDetailBillerDetailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCinepolisPurchaseDetailBillerDetailHint == null) {
        break missingId;
      }

      id = R.id.tv_item_biller_to_pay_cat_category_name_cinepolis;
      TextView tvItemBillerToPayCatCategoryNameCinepolis = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBillerToPayCatCategoryNameCinepolis == null) {
        break missingId;
      }

      return new FragmentCreditBillerHistoricDetailBinding((ConstraintLayout) rootView,
          ivItemBillerDetailLogo, lyCinepolisPurchaseBillerDetailAuthorizationTexts,
          lyCinepolisPurchaseDetail, rvFolios, tvBillerDetailDescriptions,
          tvBillerPaymentConfirmationAmountBillerDetail,
          tvBillerPaymentConfirmationAuthorizationBillerDetail,
          tvBillerPaymentConfirmationAuthorizationBillerDetailHint,
          tvBillerPaymentConfirmationCommissionBillerDetail,
          tvBillerPaymentConfirmationDateBillerDetail, tvBillerPaymentConfirmationTypeBillerDetail,
          tvCinepolisPurchaseBillerDetailAuthorizationHint, tvCinepolisPurchaseDetailBillerDetail,
          tvCinepolisPurchaseDetailBillerDetailHint, tvItemBillerToPayCatCategoryNameCinepolis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
