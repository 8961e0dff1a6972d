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

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_deferred_payments_hired_membership, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditDeferredPaymentsHiredMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEndDeferredPaymentsHiredMembership;

  @NonNull
  public final ConstraintLayout lyDeferredPaymentsContentHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsDateHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsDateHiredMembershipHint;

  @NonNull
  public final TextView tvDeferredPaymentsDisclaimerHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsEndDateHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsEndDateHiredMembershipHint;

  @NonNull
  public final TextView tvDeferredPaymentsIvaHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsIvaHiredMembershipHint;

  @NonNull
  public final TextView tvDeferredPaymentsReferenceHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsReferenceHiredMembershipHint;

  @NonNull
  public final TextView tvDeferredPaymentsSecondSectionImportantInfoHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsSecondSectionTitleHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsShareHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsTotalHiredMembership;

  @NonNull
  public final TextView tvDeferredPaymentsTotalHiredMembershipHint;

  @NonNull
  public final TextView tvSubtitleDeferredPaymentsHiredMembership;

  @NonNull
  public final TextView tvTitleDeferredPaymentsHiredMembership;

  private FragmentCreditDeferredPaymentsHiredMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEndDeferredPaymentsHiredMembership,
      @NonNull ConstraintLayout lyDeferredPaymentsContentHiredMembership,
      @NonNull TextView tvDeferredPaymentsDateHiredMembership,
      @NonNull TextView tvDeferredPaymentsDateHiredMembershipHint,
      @NonNull TextView tvDeferredPaymentsDisclaimerHiredMembership,
      @NonNull TextView tvDeferredPaymentsEndDateHiredMembership,
      @NonNull TextView tvDeferredPaymentsEndDateHiredMembershipHint,
      @NonNull TextView tvDeferredPaymentsIvaHiredMembership,
      @NonNull TextView tvDeferredPaymentsIvaHiredMembershipHint,
      @NonNull TextView tvDeferredPaymentsReferenceHiredMembership,
      @NonNull TextView tvDeferredPaymentsReferenceHiredMembershipHint,
      @NonNull TextView tvDeferredPaymentsSecondSectionImportantInfoHiredMembership,
      @NonNull TextView tvDeferredPaymentsSecondSectionTitleHiredMembership,
      @NonNull TextView tvDeferredPaymentsShareHiredMembership,
      @NonNull TextView tvDeferredPaymentsTotalHiredMembership,
      @NonNull TextView tvDeferredPaymentsTotalHiredMembershipHint,
      @NonNull TextView tvSubtitleDeferredPaymentsHiredMembership,
      @NonNull TextView tvTitleDeferredPaymentsHiredMembership) {
    this.rootView = rootView;
    this.btnEndDeferredPaymentsHiredMembership = btnEndDeferredPaymentsHiredMembership;
    this.lyDeferredPaymentsContentHiredMembership = lyDeferredPaymentsContentHiredMembership;
    this.tvDeferredPaymentsDateHiredMembership = tvDeferredPaymentsDateHiredMembership;
    this.tvDeferredPaymentsDateHiredMembershipHint = tvDeferredPaymentsDateHiredMembershipHint;
    this.tvDeferredPaymentsDisclaimerHiredMembership = tvDeferredPaymentsDisclaimerHiredMembership;
    this.tvDeferredPaymentsEndDateHiredMembership = tvDeferredPaymentsEndDateHiredMembership;
    this.tvDeferredPaymentsEndDateHiredMembershipHint = tvDeferredPaymentsEndDateHiredMembershipHint;
    this.tvDeferredPaymentsIvaHiredMembership = tvDeferredPaymentsIvaHiredMembership;
    this.tvDeferredPaymentsIvaHiredMembershipHint = tvDeferredPaymentsIvaHiredMembershipHint;
    this.tvDeferredPaymentsReferenceHiredMembership = tvDeferredPaymentsReferenceHiredMembership;
    this.tvDeferredPaymentsReferenceHiredMembershipHint = tvDeferredPaymentsReferenceHiredMembershipHint;
    this.tvDeferredPaymentsSecondSectionImportantInfoHiredMembership = tvDeferredPaymentsSecondSectionImportantInfoHiredMembership;
    this.tvDeferredPaymentsSecondSectionTitleHiredMembership = tvDeferredPaymentsSecondSectionTitleHiredMembership;
    this.tvDeferredPaymentsShareHiredMembership = tvDeferredPaymentsShareHiredMembership;
    this.tvDeferredPaymentsTotalHiredMembership = tvDeferredPaymentsTotalHiredMembership;
    this.tvDeferredPaymentsTotalHiredMembershipHint = tvDeferredPaymentsTotalHiredMembershipHint;
    this.tvSubtitleDeferredPaymentsHiredMembership = tvSubtitleDeferredPaymentsHiredMembership;
    this.tvTitleDeferredPaymentsHiredMembership = tvTitleDeferredPaymentsHiredMembership;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsHiredMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsHiredMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_deferred_payments_hired_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsHiredMembershipBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_end_deferred_payments_hired_membership;
      TextView btnEndDeferredPaymentsHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDeferredPaymentsHiredMembership == null) {
        break missingId;
      }

      id = R.id.ly_deferred_payments_content_hired_membership;
      ConstraintLayout lyDeferredPaymentsContentHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (lyDeferredPaymentsContentHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_date_hired_membership;
      TextView tvDeferredPaymentsDateHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsDateHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_date_hired_membership_hint;
      TextView tvDeferredPaymentsDateHiredMembershipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsDateHiredMembershipHint == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_disclaimer_hired_membership;
      TextView tvDeferredPaymentsDisclaimerHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsDisclaimerHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_end_date_hired_membership;
      TextView tvDeferredPaymentsEndDateHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsEndDateHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_end_date_hired_membership_hint;
      TextView tvDeferredPaymentsEndDateHiredMembershipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsEndDateHiredMembershipHint == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_iva_hired_membership;
      TextView tvDeferredPaymentsIvaHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsIvaHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_iva_hired_membership_hint;
      TextView tvDeferredPaymentsIvaHiredMembershipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsIvaHiredMembershipHint == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_reference_hired_membership;
      TextView tvDeferredPaymentsReferenceHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsReferenceHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_reference_hired_membership_hint;
      TextView tvDeferredPaymentsReferenceHiredMembershipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsReferenceHiredMembershipHint == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_second_section_important_info_hired_membership;
      TextView tvDeferredPaymentsSecondSectionImportantInfoHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsSecondSectionImportantInfoHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_second_section_title_hired_membership;
      TextView tvDeferredPaymentsSecondSectionTitleHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsSecondSectionTitleHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_share_hired_membership;
      TextView tvDeferredPaymentsShareHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsShareHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_total_hired_membership;
      TextView tvDeferredPaymentsTotalHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsTotalHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_total_hired_membership_hint;
      TextView tvDeferredPaymentsTotalHiredMembershipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsTotalHiredMembershipHint == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_deferred_payments_hired_membership;
      TextView tvSubtitleDeferredPaymentsHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleDeferredPaymentsHiredMembership == null) {
        break missingId;
      }

      id = R.id.tv_title_deferred_payments_hired_membership;
      TextView tvTitleDeferredPaymentsHiredMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeferredPaymentsHiredMembership == null) {
        break missingId;
      }

      return new FragmentCreditDeferredPaymentsHiredMembershipBinding((ConstraintLayout) rootView,
          btnEndDeferredPaymentsHiredMembership, lyDeferredPaymentsContentHiredMembership,
          tvDeferredPaymentsDateHiredMembership, tvDeferredPaymentsDateHiredMembershipHint,
          tvDeferredPaymentsDisclaimerHiredMembership, tvDeferredPaymentsEndDateHiredMembership,
          tvDeferredPaymentsEndDateHiredMembershipHint, tvDeferredPaymentsIvaHiredMembership,
          tvDeferredPaymentsIvaHiredMembershipHint, tvDeferredPaymentsReferenceHiredMembership,
          tvDeferredPaymentsReferenceHiredMembershipHint,
          tvDeferredPaymentsSecondSectionImportantInfoHiredMembership,
          tvDeferredPaymentsSecondSectionTitleHiredMembership,
          tvDeferredPaymentsShareHiredMembership, tvDeferredPaymentsTotalHiredMembership,
          tvDeferredPaymentsTotalHiredMembershipHint, tvSubtitleDeferredPaymentsHiredMembership,
          tvTitleDeferredPaymentsHiredMembership);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
