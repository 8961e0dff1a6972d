package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_card_movements, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditCardMovementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMovementsDeferredPayments;

  @NonNull
  public final ComposeView cvMovementsList;

  @NonNull
  public final ShimmerFrameLayout lyMovementsListSkeleton;

  @NonNull
  public final ConstraintLayout lyNoMovements;

  @NonNull
  public final RecyclerView rvMovementsList;

  @NonNull
  public final TextView tvMovementsCutDate;

  @NonNull
  public final TextView tvMovementsFilterByCharge;

  @NonNull
  public final TextView tvMovementsFilterByDate;

  @NonNull
  public final TextView tvMovementsPayments;

  @NonNull
  public final TextView tvMovementsTotalChargeAmount;

  private FragmentCreditCardMovementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMovementsDeferredPayments, @NonNull ComposeView cvMovementsList,
      @NonNull ShimmerFrameLayout lyMovementsListSkeleton, @NonNull ConstraintLayout lyNoMovements,
      @NonNull RecyclerView rvMovementsList, @NonNull TextView tvMovementsCutDate,
      @NonNull TextView tvMovementsFilterByCharge, @NonNull TextView tvMovementsFilterByDate,
      @NonNull TextView tvMovementsPayments, @NonNull TextView tvMovementsTotalChargeAmount) {
    this.rootView = rootView;
    this.btnMovementsDeferredPayments = btnMovementsDeferredPayments;
    this.cvMovementsList = cvMovementsList;
    this.lyMovementsListSkeleton = lyMovementsListSkeleton;
    this.lyNoMovements = lyNoMovements;
    this.rvMovementsList = rvMovementsList;
    this.tvMovementsCutDate = tvMovementsCutDate;
    this.tvMovementsFilterByCharge = tvMovementsFilterByCharge;
    this.tvMovementsFilterByDate = tvMovementsFilterByDate;
    this.tvMovementsPayments = tvMovementsPayments;
    this.tvMovementsTotalChargeAmount = tvMovementsTotalChargeAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardMovementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_card_movements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardMovementsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_movements_deferred_payments;
      MaterialButton btnMovementsDeferredPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnMovementsDeferredPayments == null) {
        break missingId;
      }

      id = R.id.cv_movements_list;
      ComposeView cvMovementsList = ViewBindings.findChildViewById(rootView, id);
      if (cvMovementsList == null) {
        break missingId;
      }

      id = R.id.ly_movements_list_skeleton;
      ShimmerFrameLayout lyMovementsListSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (lyMovementsListSkeleton == null) {
        break missingId;
      }

      id = R.id.ly_no_movements;
      ConstraintLayout lyNoMovements = ViewBindings.findChildViewById(rootView, id);
      if (lyNoMovements == null) {
        break missingId;
      }

      id = R.id.rv_movements_list;
      RecyclerView rvMovementsList = ViewBindings.findChildViewById(rootView, id);
      if (rvMovementsList == null) {
        break missingId;
      }

      id = R.id.tv_movements_cut_date;
      TextView tvMovementsCutDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementsCutDate == null) {
        break missingId;
      }

      id = R.id.tv_movements_filter_by_charge;
      TextView tvMovementsFilterByCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementsFilterByCharge == null) {
        break missingId;
      }

      id = R.id.tv_movements_filter_by_date;
      TextView tvMovementsFilterByDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementsFilterByDate == null) {
        break missingId;
      }

      id = R.id.tv_movements_payments;
      TextView tvMovementsPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementsPayments == null) {
        break missingId;
      }

      id = R.id.tv_movements_total_charge_amount;
      TextView tvMovementsTotalChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementsTotalChargeAmount == null) {
        break missingId;
      }

      return new FragmentCreditCardMovementsBinding((ConstraintLayout) rootView,
          btnMovementsDeferredPayments, cvMovementsList, lyMovementsListSkeleton, lyNoMovements,
          rvMovementsList, tvMovementsCutDate, tvMovementsFilterByCharge, tvMovementsFilterByDate,
          tvMovementsPayments, tvMovementsTotalChargeAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
