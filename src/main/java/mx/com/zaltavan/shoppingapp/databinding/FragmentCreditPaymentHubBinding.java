package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_payment_hub, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditPaymentHubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lyPaymentHub;

  @NonNull
  public final FragmentPaymentHubHistoryBinding lyPaymentHubTabHistory;

  @NonNull
  public final FragmentPaymentHubPayBinding lyPaymentHubTabPay;

  @NonNull
  public final FragmentPaymentHubProgrammedBinding lyPaymentHubTabProgrammed;

  @NonNull
  public final ShimmerFrameLayout shimmerLyPaymentHub;

  @NonNull
  public final TabLayout tblySelectPaymentHub;

  private FragmentCreditPaymentHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyPaymentHub,
      @NonNull FragmentPaymentHubHistoryBinding lyPaymentHubTabHistory,
      @NonNull FragmentPaymentHubPayBinding lyPaymentHubTabPay,
      @NonNull FragmentPaymentHubProgrammedBinding lyPaymentHubTabProgrammed,
      @NonNull ShimmerFrameLayout shimmerLyPaymentHub, @NonNull TabLayout tblySelectPaymentHub) {
    this.rootView = rootView;
    this.lyPaymentHub = lyPaymentHub;
    this.lyPaymentHubTabHistory = lyPaymentHubTabHistory;
    this.lyPaymentHubTabPay = lyPaymentHubTabPay;
    this.lyPaymentHubTabProgrammed = lyPaymentHubTabProgrammed;
    this.shimmerLyPaymentHub = shimmerLyPaymentHub;
    this.tblySelectPaymentHub = tblySelectPaymentHub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditPaymentHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditPaymentHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_payment_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditPaymentHubBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.ly_payment_hub;
      ConstraintLayout lyPaymentHub = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentHub == null) {
        break missingId;
      }

      id = R.id.ly_payment_hub_tab_history;
      View lyPaymentHubTabHistory = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentHubTabHistory == null) {
        break missingId;
      }
      FragmentPaymentHubHistoryBinding binding_lyPaymentHubTabHistory = FragmentPaymentHubHistoryBinding.bind(lyPaymentHubTabHistory);

      id = R.id.ly_payment_hub_tab_pay;
      View lyPaymentHubTabPay = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentHubTabPay == null) {
        break missingId;
      }
      FragmentPaymentHubPayBinding binding_lyPaymentHubTabPay = FragmentPaymentHubPayBinding.bind(lyPaymentHubTabPay);

      id = R.id.ly_payment_hub_tab_programmed;
      View lyPaymentHubTabProgrammed = ViewBindings.findChildViewById(rootView, id);
      if (lyPaymentHubTabProgrammed == null) {
        break missingId;
      }
      FragmentPaymentHubProgrammedBinding binding_lyPaymentHubTabProgrammed = FragmentPaymentHubProgrammedBinding.bind(lyPaymentHubTabProgrammed);

      id = R.id.shimmer_ly_payment_hub;
      ShimmerFrameLayout shimmerLyPaymentHub = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyPaymentHub == null) {
        break missingId;
      }

      id = R.id.tbly_select_payment_hub;
      TabLayout tblySelectPaymentHub = ViewBindings.findChildViewById(rootView, id);
      if (tblySelectPaymentHub == null) {
        break missingId;
      }

      return new FragmentCreditPaymentHubBinding((ConstraintLayout) rootView, lyPaymentHub,
          binding_lyPaymentHubTabHistory, binding_lyPaymentHubTabPay,
          binding_lyPaymentHubTabProgrammed, shimmerLyPaymentHub, tblySelectPaymentHub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
