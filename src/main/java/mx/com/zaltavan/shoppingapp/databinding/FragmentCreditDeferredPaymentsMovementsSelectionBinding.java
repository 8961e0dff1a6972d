package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_deferred_payments_movements_selection, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditDeferredPaymentsMovementsSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinueDeferredPaymentsMovementsSelection;

  @NonNull
  public final SwitchCompat chbxAcceptTerms;

  @NonNull
  public final SwitchCompat chbxDeferredPaymentsAllMovements;

  @NonNull
  public final ComposeView cvDeferredPaymentsMovementsSelectionTotal;

  @NonNull
  public final ImageView ivDeferredPaymentsLogoHeaderMovementsSelection;

  @NonNull
  public final ImageView ivDeferredPaymentsMovementsSelectionExpandTerms;

  @NonNull
  public final ConstraintLayout lyDeferredPaymentsMovements;

  @NonNull
  public final ConstraintLayout lyDeferredPaymentsMovementsNotGroupedFooter;

  @NonNull
  public final RecyclerView rvDeferredPaymentsMovements;

  @NonNull
  public final ShimmerFrameLayout shimmerDeferredPaymentsMovements;

  @NonNull
  public final NestedScrollView svMovementsData;

  @NonNull
  public final TextView tvDeferredPaymentsCardEndMovementsSelectionHeader;

  @NonNull
  public final TextView tvDeferredPaymentsCardNameMovementsSelectionHeader;

  @NonNull
  public final TextView tvDeferredPaymentsMovementsNotGroupedFooterDisclaimer;

  @NonNull
  public final TextView tvDeferredPaymentsMovementsSelectionSubtitle;

  @NonNull
  public final TextView tvDeferredPaymentsMovementsSelectionTermsConditionsDescription;

  @NonNull
  public final TextView tvDeferredPaymentsMovementsSelectionTitle;

  @NonNull
  public final TextView tvDeferredPaymentsMovementsSelectionTotal;

  @NonNull
  public final TextView tvDeferredPaymentsMovementsSelectionTotalHint;

  private FragmentCreditDeferredPaymentsMovementsSelectionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinueDeferredPaymentsMovementsSelection,
      @NonNull SwitchCompat chbxAcceptTerms,
      @NonNull SwitchCompat chbxDeferredPaymentsAllMovements,
      @NonNull ComposeView cvDeferredPaymentsMovementsSelectionTotal,
      @NonNull ImageView ivDeferredPaymentsLogoHeaderMovementsSelection,
      @NonNull ImageView ivDeferredPaymentsMovementsSelectionExpandTerms,
      @NonNull ConstraintLayout lyDeferredPaymentsMovements,
      @NonNull ConstraintLayout lyDeferredPaymentsMovementsNotGroupedFooter,
      @NonNull RecyclerView rvDeferredPaymentsMovements,
      @NonNull ShimmerFrameLayout shimmerDeferredPaymentsMovements,
      @NonNull NestedScrollView svMovementsData,
      @NonNull TextView tvDeferredPaymentsCardEndMovementsSelectionHeader,
      @NonNull TextView tvDeferredPaymentsCardNameMovementsSelectionHeader,
      @NonNull TextView tvDeferredPaymentsMovementsNotGroupedFooterDisclaimer,
      @NonNull TextView tvDeferredPaymentsMovementsSelectionSubtitle,
      @NonNull TextView tvDeferredPaymentsMovementsSelectionTermsConditionsDescription,
      @NonNull TextView tvDeferredPaymentsMovementsSelectionTitle,
      @NonNull TextView tvDeferredPaymentsMovementsSelectionTotal,
      @NonNull TextView tvDeferredPaymentsMovementsSelectionTotalHint) {
    this.rootView = rootView;
    this.btnContinueDeferredPaymentsMovementsSelection = btnContinueDeferredPaymentsMovementsSelection;
    this.chbxAcceptTerms = chbxAcceptTerms;
    this.chbxDeferredPaymentsAllMovements = chbxDeferredPaymentsAllMovements;
    this.cvDeferredPaymentsMovementsSelectionTotal = cvDeferredPaymentsMovementsSelectionTotal;
    this.ivDeferredPaymentsLogoHeaderMovementsSelection = ivDeferredPaymentsLogoHeaderMovementsSelection;
    this.ivDeferredPaymentsMovementsSelectionExpandTerms = ivDeferredPaymentsMovementsSelectionExpandTerms;
    this.lyDeferredPaymentsMovements = lyDeferredPaymentsMovements;
    this.lyDeferredPaymentsMovementsNotGroupedFooter = lyDeferredPaymentsMovementsNotGroupedFooter;
    this.rvDeferredPaymentsMovements = rvDeferredPaymentsMovements;
    this.shimmerDeferredPaymentsMovements = shimmerDeferredPaymentsMovements;
    this.svMovementsData = svMovementsData;
    this.tvDeferredPaymentsCardEndMovementsSelectionHeader = tvDeferredPaymentsCardEndMovementsSelectionHeader;
    this.tvDeferredPaymentsCardNameMovementsSelectionHeader = tvDeferredPaymentsCardNameMovementsSelectionHeader;
    this.tvDeferredPaymentsMovementsNotGroupedFooterDisclaimer = tvDeferredPaymentsMovementsNotGroupedFooterDisclaimer;
    this.tvDeferredPaymentsMovementsSelectionSubtitle = tvDeferredPaymentsMovementsSelectionSubtitle;
    this.tvDeferredPaymentsMovementsSelectionTermsConditionsDescription = tvDeferredPaymentsMovementsSelectionTermsConditionsDescription;
    this.tvDeferredPaymentsMovementsSelectionTitle = tvDeferredPaymentsMovementsSelectionTitle;
    this.tvDeferredPaymentsMovementsSelectionTotal = tvDeferredPaymentsMovementsSelectionTotal;
    this.tvDeferredPaymentsMovementsSelectionTotalHint = tvDeferredPaymentsMovementsSelectionTotalHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsMovementsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsMovementsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_deferred_payments_movements_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsMovementsSelectionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_continue_deferred_payments_movements_selection;
      MaterialButton btnContinueDeferredPaymentsMovementsSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueDeferredPaymentsMovementsSelection == null) {
        break missingId;
      }

      id = R.id.chbx_accept_terms;
      SwitchCompat chbxAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (chbxAcceptTerms == null) {
        break missingId;
      }

      id = R.id.chbx_deferred_payments_all_movements;
      SwitchCompat chbxDeferredPaymentsAllMovements = ViewBindings.findChildViewById(rootView, id);
      if (chbxDeferredPaymentsAllMovements == null) {
        break missingId;
      }

      id = R.id.cv_deferred_payments_movements_selection_total;
      ComposeView cvDeferredPaymentsMovementsSelectionTotal = ViewBindings.findChildViewById(rootView, id);
      if (cvDeferredPaymentsMovementsSelectionTotal == null) {
        break missingId;
      }

      id = R.id.iv_deferred_payments_logo_header_movements_selection;
      ImageView ivDeferredPaymentsLogoHeaderMovementsSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivDeferredPaymentsLogoHeaderMovementsSelection == null) {
        break missingId;
      }

      id = R.id.iv_deferred_payments_movements_selection_expand_terms;
      ImageView ivDeferredPaymentsMovementsSelectionExpandTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivDeferredPaymentsMovementsSelectionExpandTerms == null) {
        break missingId;
      }

      id = R.id.ly_deferred_payments_movements;
      ConstraintLayout lyDeferredPaymentsMovements = ViewBindings.findChildViewById(rootView, id);
      if (lyDeferredPaymentsMovements == null) {
        break missingId;
      }

      id = R.id.ly_deferred_payments_movements_not_grouped_footer;
      ConstraintLayout lyDeferredPaymentsMovementsNotGroupedFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyDeferredPaymentsMovementsNotGroupedFooter == null) {
        break missingId;
      }

      id = R.id.rv_deferred_payments_movements;
      RecyclerView rvDeferredPaymentsMovements = ViewBindings.findChildViewById(rootView, id);
      if (rvDeferredPaymentsMovements == null) {
        break missingId;
      }

      id = R.id.shimmer_deferred_payments_movements;
      ShimmerFrameLayout shimmerDeferredPaymentsMovements = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDeferredPaymentsMovements == null) {
        break missingId;
      }

      id = R.id.sv_movements_data;
      NestedScrollView svMovementsData = ViewBindings.findChildViewById(rootView, id);
      if (svMovementsData == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_card_end_movements_selection_header;
      TextView tvDeferredPaymentsCardEndMovementsSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsCardEndMovementsSelectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_card_name_movements_selection_header;
      TextView tvDeferredPaymentsCardNameMovementsSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsCardNameMovementsSelectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_movements_not_grouped_footer_disclaimer;
      TextView tvDeferredPaymentsMovementsNotGroupedFooterDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMovementsNotGroupedFooterDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_movements_selection_subtitle;
      TextView tvDeferredPaymentsMovementsSelectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMovementsSelectionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_movements_selection_terms_conditions_description;
      TextView tvDeferredPaymentsMovementsSelectionTermsConditionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMovementsSelectionTermsConditionsDescription == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_movements_selection_title;
      TextView tvDeferredPaymentsMovementsSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMovementsSelectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_movements_selection_total;
      TextView tvDeferredPaymentsMovementsSelectionTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMovementsSelectionTotal == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_movements_selection_total_hint;
      TextView tvDeferredPaymentsMovementsSelectionTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMovementsSelectionTotalHint == null) {
        break missingId;
      }

      return new FragmentCreditDeferredPaymentsMovementsSelectionBinding((ConstraintLayout) rootView,
          btnContinueDeferredPaymentsMovementsSelection, chbxAcceptTerms,
          chbxDeferredPaymentsAllMovements, cvDeferredPaymentsMovementsSelectionTotal,
          ivDeferredPaymentsLogoHeaderMovementsSelection,
          ivDeferredPaymentsMovementsSelectionExpandTerms, lyDeferredPaymentsMovements,
          lyDeferredPaymentsMovementsNotGroupedFooter, rvDeferredPaymentsMovements,
          shimmerDeferredPaymentsMovements, svMovementsData,
          tvDeferredPaymentsCardEndMovementsSelectionHeader,
          tvDeferredPaymentsCardNameMovementsSelectionHeader,
          tvDeferredPaymentsMovementsNotGroupedFooterDisclaimer,
          tvDeferredPaymentsMovementsSelectionSubtitle,
          tvDeferredPaymentsMovementsSelectionTermsConditionsDescription,
          tvDeferredPaymentsMovementsSelectionTitle, tvDeferredPaymentsMovementsSelectionTotal,
          tvDeferredPaymentsMovementsSelectionTotalHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
