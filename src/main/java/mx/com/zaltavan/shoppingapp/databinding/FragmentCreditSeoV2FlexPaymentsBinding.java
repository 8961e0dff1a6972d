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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_seo_v2_flex_payments, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditSeoV2FlexPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackFlexPayments;

  @NonNull
  public final MaterialButton btnErrorScreenReloadFlexPayments;

  @NonNull
  public final ImageView ivFlexPaymentsBanner;

  @NonNull
  public final ConstraintLayout lyErrorScreenSeoFlexPayments;

  @NonNull
  public final ConstraintLayout lyFlexPayments;

  @NonNull
  public final RecyclerView rvSeoFlexPaymentsFaqs;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoFlexPayments;

  @NonNull
  public final TextView tvSeoFlexPaymentDescription;

  @NonNull
  public final TextView tvSeoFlexPaymentFaqsTitle;

  @NonNull
  public final TextView tvSeoFlexPaymentStep1;

  @NonNull
  public final TextView tvSeoFlexPaymentStep2;

  @NonNull
  public final TextView tvSeoFlexPaymentStep3;

  @NonNull
  public final TextView tvSeoFlexPaymentStep4;

  @NonNull
  public final TextView tvSeoFlexPaymentStepsTitle;

  @NonNull
  public final TextView tvSeoFlexPaymentTerms;

  @NonNull
  public final TextView tvSeoFlexPaymentTitle;

  private FragmentCreditSeoV2FlexPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorScreenGoBackFlexPayments,
      @NonNull MaterialButton btnErrorScreenReloadFlexPayments,
      @NonNull ImageView ivFlexPaymentsBanner,
      @NonNull ConstraintLayout lyErrorScreenSeoFlexPayments,
      @NonNull ConstraintLayout lyFlexPayments, @NonNull RecyclerView rvSeoFlexPaymentsFaqs,
      @NonNull ShimmerFrameLayout shimmerLySeoFlexPayments,
      @NonNull TextView tvSeoFlexPaymentDescription, @NonNull TextView tvSeoFlexPaymentFaqsTitle,
      @NonNull TextView tvSeoFlexPaymentStep1, @NonNull TextView tvSeoFlexPaymentStep2,
      @NonNull TextView tvSeoFlexPaymentStep3, @NonNull TextView tvSeoFlexPaymentStep4,
      @NonNull TextView tvSeoFlexPaymentStepsTitle, @NonNull TextView tvSeoFlexPaymentTerms,
      @NonNull TextView tvSeoFlexPaymentTitle) {
    this.rootView = rootView;
    this.btnErrorScreenGoBackFlexPayments = btnErrorScreenGoBackFlexPayments;
    this.btnErrorScreenReloadFlexPayments = btnErrorScreenReloadFlexPayments;
    this.ivFlexPaymentsBanner = ivFlexPaymentsBanner;
    this.lyErrorScreenSeoFlexPayments = lyErrorScreenSeoFlexPayments;
    this.lyFlexPayments = lyFlexPayments;
    this.rvSeoFlexPaymentsFaqs = rvSeoFlexPaymentsFaqs;
    this.shimmerLySeoFlexPayments = shimmerLySeoFlexPayments;
    this.tvSeoFlexPaymentDescription = tvSeoFlexPaymentDescription;
    this.tvSeoFlexPaymentFaqsTitle = tvSeoFlexPaymentFaqsTitle;
    this.tvSeoFlexPaymentStep1 = tvSeoFlexPaymentStep1;
    this.tvSeoFlexPaymentStep2 = tvSeoFlexPaymentStep2;
    this.tvSeoFlexPaymentStep3 = tvSeoFlexPaymentStep3;
    this.tvSeoFlexPaymentStep4 = tvSeoFlexPaymentStep4;
    this.tvSeoFlexPaymentStepsTitle = tvSeoFlexPaymentStepsTitle;
    this.tvSeoFlexPaymentTerms = tvSeoFlexPaymentTerms;
    this.tvSeoFlexPaymentTitle = tvSeoFlexPaymentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditSeoV2FlexPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditSeoV2FlexPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_seo_v2_flex_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditSeoV2FlexPaymentsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_error_screen_go_back_flex_payments;
      MaterialButton btnErrorScreenGoBackFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackFlexPayments == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_flex_payments;
      MaterialButton btnErrorScreenReloadFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadFlexPayments == null) {
        break missingId;
      }

      id = R.id.iv_flex_payments_banner;
      ImageView ivFlexPaymentsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivFlexPaymentsBanner == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_flex_payments;
      ConstraintLayout lyErrorScreenSeoFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoFlexPayments == null) {
        break missingId;
      }

      id = R.id.ly_flex_payments;
      ConstraintLayout lyFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (lyFlexPayments == null) {
        break missingId;
      }

      id = R.id.rv_seo_flex_payments_faqs;
      RecyclerView rvSeoFlexPaymentsFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rvSeoFlexPaymentsFaqs == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_flex_payments;
      ShimmerFrameLayout shimmerLySeoFlexPayments = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoFlexPayments == null) {
        break missingId;
      }

      id = R.id.tv_seo_flex_payment_description;
      TextView tvSeoFlexPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoFlexPaymentDescription == null) {
        break missingId;
      }

      id = R.id.tv_seo_flex_payment_faqs_title;
      TextView tvSeoFlexPaymentFaqsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoFlexPaymentFaqsTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_flex_payment_step1;
      TextView tvSeoFlexPaymentStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoFlexPaymentStep1 == null) {
        break missingId;
      }

      id = R.id.tv_seo_flex_payment_step2;
      TextView tvSeoFlexPaymentStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoFlexPaymentStep2 == null) {
        break missingId;
      }

      id = R.id.tv_seo_flex_payment_step3;
      TextView tvSeoFlexPaymentStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoFlexPaymentStep3 == null) {
        break missingId;
      }

      id = R.id.tv_seo_flex_payment_step4;
      TextView tvSeoFlexPaymentStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoFlexPaymentStep4 == null) {
        break missingId;
      }

      id = R.id.tv_seo_flex_payment_steps_title;
      TextView tvSeoFlexPaymentStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoFlexPaymentStepsTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_flex_payment_terms;
      TextView tvSeoFlexPaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoFlexPaymentTerms == null) {
        break missingId;
      }

      id = R.id.tv_seo_flex_payment_title;
      TextView tvSeoFlexPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoFlexPaymentTitle == null) {
        break missingId;
      }

      return new FragmentCreditSeoV2FlexPaymentsBinding((ConstraintLayout) rootView,
          btnErrorScreenGoBackFlexPayments, btnErrorScreenReloadFlexPayments, ivFlexPaymentsBanner,
          lyErrorScreenSeoFlexPayments, lyFlexPayments, rvSeoFlexPaymentsFaqs,
          shimmerLySeoFlexPayments, tvSeoFlexPaymentDescription, tvSeoFlexPaymentFaqsTitle,
          tvSeoFlexPaymentStep1, tvSeoFlexPaymentStep2, tvSeoFlexPaymentStep3, tvSeoFlexPaymentStep4,
          tvSeoFlexPaymentStepsTitle, tvSeoFlexPaymentTerms, tvSeoFlexPaymentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
