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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_flex_payments, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditFlexPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCreateFlexPayments;

  @NonNull
  public final TextView btnLaterFlexPayments;

  @NonNull
  public final TextView btnPayToCreateFlexPayments;

  @NonNull
  public final ComposeView cvFlexPayments;

  @NonNull
  public final TextView edtSpinnerFlexPayments;

  @NonNull
  public final ImageView imgCard1FlexPayments;

  @NonNull
  public final ImageView imgCard2FlexPayments;

  @NonNull
  public final ImageView imgCardSelectedFlexPayments;

  @NonNull
  public final ImageView ivFlexPaymentBanner;

  @NonNull
  public final ConstraintLayout lyButtonsFlexPayments;

  @NonNull
  public final ConstraintLayout lyManyCardsFlexPayments;

  @NonNull
  public final ShimmerFrameLayout shimmerLyFlexPayments;

  @NonNull
  public final TextView tvFlexPaymentBottomDisclaimerDescription;

  @NonNull
  public final TextView tvFlexPaymentBottomDisclaimerTitle;

  @NonNull
  public final TextView tvFlexPaymentsDescription1;

  @NonNull
  public final TextView tvFlexPaymentsDescription2;

  @NonNull
  public final TextView tvFlexPaymentsGoToSeo;

  @NonNull
  public final TextView tvFlexPaymentsInfo;

  @NonNull
  public final TextView tvTitleFlexPayments;

  private FragmentCreditFlexPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreateFlexPayments, @NonNull TextView btnLaterFlexPayments,
      @NonNull TextView btnPayToCreateFlexPayments, @NonNull ComposeView cvFlexPayments,
      @NonNull TextView edtSpinnerFlexPayments, @NonNull ImageView imgCard1FlexPayments,
      @NonNull ImageView imgCard2FlexPayments, @NonNull ImageView imgCardSelectedFlexPayments,
      @NonNull ImageView ivFlexPaymentBanner, @NonNull ConstraintLayout lyButtonsFlexPayments,
      @NonNull ConstraintLayout lyManyCardsFlexPayments,
      @NonNull ShimmerFrameLayout shimmerLyFlexPayments,
      @NonNull TextView tvFlexPaymentBottomDisclaimerDescription,
      @NonNull TextView tvFlexPaymentBottomDisclaimerTitle,
      @NonNull TextView tvFlexPaymentsDescription1, @NonNull TextView tvFlexPaymentsDescription2,
      @NonNull TextView tvFlexPaymentsGoToSeo, @NonNull TextView tvFlexPaymentsInfo,
      @NonNull TextView tvTitleFlexPayments) {
    this.rootView = rootView;
    this.btnCreateFlexPayments = btnCreateFlexPayments;
    this.btnLaterFlexPayments = btnLaterFlexPayments;
    this.btnPayToCreateFlexPayments = btnPayToCreateFlexPayments;
    this.cvFlexPayments = cvFlexPayments;
    this.edtSpinnerFlexPayments = edtSpinnerFlexPayments;
    this.imgCard1FlexPayments = imgCard1FlexPayments;
    this.imgCard2FlexPayments = imgCard2FlexPayments;
    this.imgCardSelectedFlexPayments = imgCardSelectedFlexPayments;
    this.ivFlexPaymentBanner = ivFlexPaymentBanner;
    this.lyButtonsFlexPayments = lyButtonsFlexPayments;
    this.lyManyCardsFlexPayments = lyManyCardsFlexPayments;
    this.shimmerLyFlexPayments = shimmerLyFlexPayments;
    this.tvFlexPaymentBottomDisclaimerDescription = tvFlexPaymentBottomDisclaimerDescription;
    this.tvFlexPaymentBottomDisclaimerTitle = tvFlexPaymentBottomDisclaimerTitle;
    this.tvFlexPaymentsDescription1 = tvFlexPaymentsDescription1;
    this.tvFlexPaymentsDescription2 = tvFlexPaymentsDescription2;
    this.tvFlexPaymentsGoToSeo = tvFlexPaymentsGoToSeo;
    this.tvFlexPaymentsInfo = tvFlexPaymentsInfo;
    this.tvTitleFlexPayments = tvTitleFlexPayments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditFlexPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditFlexPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_flex_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditFlexPaymentsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_create_flex_payments;
      MaterialButton btnCreateFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFlexPayments == null) {
        break missingId;
      }

      id = R.id.btn_later_flex_payments;
      TextView btnLaterFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnLaterFlexPayments == null) {
        break missingId;
      }

      id = R.id.btn_pay_to_create_flex_payments;
      TextView btnPayToCreateFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnPayToCreateFlexPayments == null) {
        break missingId;
      }

      id = R.id.cv_flex_payments;
      ComposeView cvFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (cvFlexPayments == null) {
        break missingId;
      }

      id = R.id.edt_spinner_flex_payments;
      TextView edtSpinnerFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (edtSpinnerFlexPayments == null) {
        break missingId;
      }

      id = R.id.img_card1_flex_payments;
      ImageView imgCard1FlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (imgCard1FlexPayments == null) {
        break missingId;
      }

      id = R.id.img_card2_flex_payments;
      ImageView imgCard2FlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (imgCard2FlexPayments == null) {
        break missingId;
      }

      id = R.id.img_card_selected_flex_payments;
      ImageView imgCardSelectedFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (imgCardSelectedFlexPayments == null) {
        break missingId;
      }

      id = R.id.iv_flex_payment_banner;
      ImageView ivFlexPaymentBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivFlexPaymentBanner == null) {
        break missingId;
      }

      id = R.id.ly_buttons_flex_payments;
      ConstraintLayout lyButtonsFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (lyButtonsFlexPayments == null) {
        break missingId;
      }

      id = R.id.ly_many_cards_flex_payments;
      ConstraintLayout lyManyCardsFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (lyManyCardsFlexPayments == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_flex_payments;
      ShimmerFrameLayout shimmerLyFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyFlexPayments == null) {
        break missingId;
      }

      id = R.id.tv_flex_payment_bottom_disclaimer_description;
      TextView tvFlexPaymentBottomDisclaimerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexPaymentBottomDisclaimerDescription == null) {
        break missingId;
      }

      id = R.id.tv_flex_payment_bottom_disclaimer_title;
      TextView tvFlexPaymentBottomDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexPaymentBottomDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.tv_flex_payments_description1;
      TextView tvFlexPaymentsDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexPaymentsDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_flex_payments_description2;
      TextView tvFlexPaymentsDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexPaymentsDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_flex_payments_go_to_seo;
      TextView tvFlexPaymentsGoToSeo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexPaymentsGoToSeo == null) {
        break missingId;
      }

      id = R.id.tv_flex_payments_info;
      TextView tvFlexPaymentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexPaymentsInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_flex_payments;
      TextView tvTitleFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFlexPayments == null) {
        break missingId;
      }

      return new FragmentCreditFlexPaymentsBinding((ConstraintLayout) rootView,
          btnCreateFlexPayments, btnLaterFlexPayments, btnPayToCreateFlexPayments, cvFlexPayments,
          edtSpinnerFlexPayments, imgCard1FlexPayments, imgCard2FlexPayments,
          imgCardSelectedFlexPayments, ivFlexPaymentBanner, lyButtonsFlexPayments,
          lyManyCardsFlexPayments, shimmerLyFlexPayments, tvFlexPaymentBottomDisclaimerDescription,
          tvFlexPaymentBottomDisclaimerTitle, tvFlexPaymentsDescription1, tvFlexPaymentsDescription2,
          tvFlexPaymentsGoToSeo, tvFlexPaymentsInfo, tvTitleFlexPayments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
