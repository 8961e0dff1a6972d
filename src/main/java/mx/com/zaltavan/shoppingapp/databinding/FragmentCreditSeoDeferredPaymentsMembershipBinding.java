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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_seo_deferred_payments_membership, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditSeoDeferredPaymentsMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeferredPaymentsMembershipHire;

  @NonNull
  public final MaterialButton btnErrorScreenGoBackDeferredPaymentsMembership;

  @NonNull
  public final MaterialButton btnErrorScreenReloadDeferredPaymentsMembership;

  @NonNull
  public final ImageView ivDeferredPaymentsMembershipBanner;

  @NonNull
  public final ConstraintLayout lyDeferredPaymentsMembership;

  @NonNull
  public final ConstraintLayout lyErrorScreenSeoDeferredPaymentsMembership;

  @NonNull
  public final ShimmerFrameLayout shimmerLySeoDeferredPaymentsMembership;

  @NonNull
  public final TextView tvDeferredPaymentsMembershipFooterTerms;

  @NonNull
  public final TextView tvSeoDeferredPaymentsMembershipDisclaimer;

  @NonNull
  public final TextView tvSeoDeferredPaymentsMembershipFooter;

  @NonNull
  public final TextView tvSeoDeferredPaymentsMembershipSecondDescription;

  @NonNull
  public final TextView tvSeoDeferredPaymentsMembershipSecondTitle;

  @NonNull
  public final TextView tvSeoDeferredPaymentsMembershipSubtitle;

  @NonNull
  public final TextView tvSeoDeferredPaymentsMembershipTitle;

  private FragmentCreditSeoDeferredPaymentsMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeferredPaymentsMembershipHire,
      @NonNull MaterialButton btnErrorScreenGoBackDeferredPaymentsMembership,
      @NonNull MaterialButton btnErrorScreenReloadDeferredPaymentsMembership,
      @NonNull ImageView ivDeferredPaymentsMembershipBanner,
      @NonNull ConstraintLayout lyDeferredPaymentsMembership,
      @NonNull ConstraintLayout lyErrorScreenSeoDeferredPaymentsMembership,
      @NonNull ShimmerFrameLayout shimmerLySeoDeferredPaymentsMembership,
      @NonNull TextView tvDeferredPaymentsMembershipFooterTerms,
      @NonNull TextView tvSeoDeferredPaymentsMembershipDisclaimer,
      @NonNull TextView tvSeoDeferredPaymentsMembershipFooter,
      @NonNull TextView tvSeoDeferredPaymentsMembershipSecondDescription,
      @NonNull TextView tvSeoDeferredPaymentsMembershipSecondTitle,
      @NonNull TextView tvSeoDeferredPaymentsMembershipSubtitle,
      @NonNull TextView tvSeoDeferredPaymentsMembershipTitle) {
    this.rootView = rootView;
    this.btnDeferredPaymentsMembershipHire = btnDeferredPaymentsMembershipHire;
    this.btnErrorScreenGoBackDeferredPaymentsMembership = btnErrorScreenGoBackDeferredPaymentsMembership;
    this.btnErrorScreenReloadDeferredPaymentsMembership = btnErrorScreenReloadDeferredPaymentsMembership;
    this.ivDeferredPaymentsMembershipBanner = ivDeferredPaymentsMembershipBanner;
    this.lyDeferredPaymentsMembership = lyDeferredPaymentsMembership;
    this.lyErrorScreenSeoDeferredPaymentsMembership = lyErrorScreenSeoDeferredPaymentsMembership;
    this.shimmerLySeoDeferredPaymentsMembership = shimmerLySeoDeferredPaymentsMembership;
    this.tvDeferredPaymentsMembershipFooterTerms = tvDeferredPaymentsMembershipFooterTerms;
    this.tvSeoDeferredPaymentsMembershipDisclaimer = tvSeoDeferredPaymentsMembershipDisclaimer;
    this.tvSeoDeferredPaymentsMembershipFooter = tvSeoDeferredPaymentsMembershipFooter;
    this.tvSeoDeferredPaymentsMembershipSecondDescription = tvSeoDeferredPaymentsMembershipSecondDescription;
    this.tvSeoDeferredPaymentsMembershipSecondTitle = tvSeoDeferredPaymentsMembershipSecondTitle;
    this.tvSeoDeferredPaymentsMembershipSubtitle = tvSeoDeferredPaymentsMembershipSubtitle;
    this.tvSeoDeferredPaymentsMembershipTitle = tvSeoDeferredPaymentsMembershipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditSeoDeferredPaymentsMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditSeoDeferredPaymentsMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_seo_deferred_payments_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditSeoDeferredPaymentsMembershipBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_deferred_payments_membership_hire;
      MaterialButton btnDeferredPaymentsMembershipHire = ViewBindings.findChildViewById(rootView, id);
      if (btnDeferredPaymentsMembershipHire == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_go_back_deferred_payments_membership;
      MaterialButton btnErrorScreenGoBackDeferredPaymentsMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenGoBackDeferredPaymentsMembership == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_reload_deferred_payments_membership;
      MaterialButton btnErrorScreenReloadDeferredPaymentsMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenReloadDeferredPaymentsMembership == null) {
        break missingId;
      }

      id = R.id.iv_deferred_payments_membership_banner;
      ImageView ivDeferredPaymentsMembershipBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivDeferredPaymentsMembershipBanner == null) {
        break missingId;
      }

      id = R.id.ly_deferred_payments_membership;
      ConstraintLayout lyDeferredPaymentsMembership = ViewBindings.findChildViewById(rootView, id);
      if (lyDeferredPaymentsMembership == null) {
        break missingId;
      }

      id = R.id.ly_error_screen_seo_deferred_payments_membership;
      ConstraintLayout lyErrorScreenSeoDeferredPaymentsMembership = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorScreenSeoDeferredPaymentsMembership == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_seo_deferred_payments_membership;
      ShimmerFrameLayout shimmerLySeoDeferredPaymentsMembership = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLySeoDeferredPaymentsMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_membership_footer_terms;
      TextView tvDeferredPaymentsMembershipFooterTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMembershipFooterTerms == null) {
        break missingId;
      }

      id = R.id.tv_seo_deferred_payments_membership_disclaimer;
      TextView tvSeoDeferredPaymentsMembershipDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoDeferredPaymentsMembershipDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_seo_deferred_payments_membership_footer;
      TextView tvSeoDeferredPaymentsMembershipFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoDeferredPaymentsMembershipFooter == null) {
        break missingId;
      }

      id = R.id.tv_seo_deferred_payments_membership_second_description;
      TextView tvSeoDeferredPaymentsMembershipSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoDeferredPaymentsMembershipSecondDescription == null) {
        break missingId;
      }

      id = R.id.tv_seo_deferred_payments_membership_second_title;
      TextView tvSeoDeferredPaymentsMembershipSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoDeferredPaymentsMembershipSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_deferred_payments_membership_subtitle;
      TextView tvSeoDeferredPaymentsMembershipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoDeferredPaymentsMembershipSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_seo_deferred_payments_membership_title;
      TextView tvSeoDeferredPaymentsMembershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoDeferredPaymentsMembershipTitle == null) {
        break missingId;
      }

      return new FragmentCreditSeoDeferredPaymentsMembershipBinding((ConstraintLayout) rootView,
          btnDeferredPaymentsMembershipHire, btnErrorScreenGoBackDeferredPaymentsMembership,
          btnErrorScreenReloadDeferredPaymentsMembership, ivDeferredPaymentsMembershipBanner,
          lyDeferredPaymentsMembership, lyErrorScreenSeoDeferredPaymentsMembership,
          shimmerLySeoDeferredPaymentsMembership, tvDeferredPaymentsMembershipFooterTerms,
          tvSeoDeferredPaymentsMembershipDisclaimer, tvSeoDeferredPaymentsMembershipFooter,
          tvSeoDeferredPaymentsMembershipSecondDescription,
          tvSeoDeferredPaymentsMembershipSecondTitle, tvSeoDeferredPaymentsMembershipSubtitle,
          tvSeoDeferredPaymentsMembershipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
