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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_deferred_payments_option_selection, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditDeferredPaymentsOptionSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinueDeferredPaymentsOptionSelection;

  @NonNull
  public final ComposeView cvDeferredPaymentsOptionsSelection;

  @NonNull
  public final ComposeView cvDeferredPaymentsOptionsSelectionSkeleton;

  @NonNull
  public final ImageView ivDeferredPaymentsLogoHeaderOptionSelection;

  @NonNull
  public final RecyclerView rvDeferredPaymentsOptions;

  @NonNull
  public final ShimmerFrameLayout shimmerDeferredPaymentsStrategies;

  @NonNull
  public final TextView tvDeferredPaymentsCardEndOptionSelectionHeader;

  @NonNull
  public final TextView tvDeferredPaymentsCardNameOptionSelectionHeader;

  @NonNull
  public final TextView tvDeferredPaymentsOptionSelectionTitle;

  private FragmentCreditDeferredPaymentsOptionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinueDeferredPaymentsOptionSelection,
      @NonNull ComposeView cvDeferredPaymentsOptionsSelection,
      @NonNull ComposeView cvDeferredPaymentsOptionsSelectionSkeleton,
      @NonNull ImageView ivDeferredPaymentsLogoHeaderOptionSelection,
      @NonNull RecyclerView rvDeferredPaymentsOptions,
      @NonNull ShimmerFrameLayout shimmerDeferredPaymentsStrategies,
      @NonNull TextView tvDeferredPaymentsCardEndOptionSelectionHeader,
      @NonNull TextView tvDeferredPaymentsCardNameOptionSelectionHeader,
      @NonNull TextView tvDeferredPaymentsOptionSelectionTitle) {
    this.rootView = rootView;
    this.btnContinueDeferredPaymentsOptionSelection = btnContinueDeferredPaymentsOptionSelection;
    this.cvDeferredPaymentsOptionsSelection = cvDeferredPaymentsOptionsSelection;
    this.cvDeferredPaymentsOptionsSelectionSkeleton = cvDeferredPaymentsOptionsSelectionSkeleton;
    this.ivDeferredPaymentsLogoHeaderOptionSelection = ivDeferredPaymentsLogoHeaderOptionSelection;
    this.rvDeferredPaymentsOptions = rvDeferredPaymentsOptions;
    this.shimmerDeferredPaymentsStrategies = shimmerDeferredPaymentsStrategies;
    this.tvDeferredPaymentsCardEndOptionSelectionHeader = tvDeferredPaymentsCardEndOptionSelectionHeader;
    this.tvDeferredPaymentsCardNameOptionSelectionHeader = tvDeferredPaymentsCardNameOptionSelectionHeader;
    this.tvDeferredPaymentsOptionSelectionTitle = tvDeferredPaymentsOptionSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsOptionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsOptionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_deferred_payments_option_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditDeferredPaymentsOptionSelectionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_continue_deferred_payments_option_selection;
      TextView btnContinueDeferredPaymentsOptionSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueDeferredPaymentsOptionSelection == null) {
        break missingId;
      }

      id = R.id.cv_deferred_payments_options_selection;
      ComposeView cvDeferredPaymentsOptionsSelection = ViewBindings.findChildViewById(rootView, id);
      if (cvDeferredPaymentsOptionsSelection == null) {
        break missingId;
      }

      id = R.id.cv_deferred_payments_options_selection_skeleton;
      ComposeView cvDeferredPaymentsOptionsSelectionSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (cvDeferredPaymentsOptionsSelectionSkeleton == null) {
        break missingId;
      }

      id = R.id.iv_deferred_payments_logo_header_option_selection;
      ImageView ivDeferredPaymentsLogoHeaderOptionSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivDeferredPaymentsLogoHeaderOptionSelection == null) {
        break missingId;
      }

      id = R.id.rv_deferred_payments_options;
      RecyclerView rvDeferredPaymentsOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvDeferredPaymentsOptions == null) {
        break missingId;
      }

      id = R.id.shimmer_deferred_payments_strategies;
      ShimmerFrameLayout shimmerDeferredPaymentsStrategies = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDeferredPaymentsStrategies == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_card_end_option_selection_header;
      TextView tvDeferredPaymentsCardEndOptionSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsCardEndOptionSelectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_card_name_option_selection_header;
      TextView tvDeferredPaymentsCardNameOptionSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsCardNameOptionSelectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_option_selection_title;
      TextView tvDeferredPaymentsOptionSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsOptionSelectionTitle == null) {
        break missingId;
      }

      return new FragmentCreditDeferredPaymentsOptionSelectionBinding((ConstraintLayout) rootView,
          btnContinueDeferredPaymentsOptionSelection, cvDeferredPaymentsOptionsSelection,
          cvDeferredPaymentsOptionsSelectionSkeleton, ivDeferredPaymentsLogoHeaderOptionSelection,
          rvDeferredPaymentsOptions, shimmerDeferredPaymentsStrategies,
          tvDeferredPaymentsCardEndOptionSelectionHeader,
          tvDeferredPaymentsCardNameOptionSelectionHeader, tvDeferredPaymentsOptionSelectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
