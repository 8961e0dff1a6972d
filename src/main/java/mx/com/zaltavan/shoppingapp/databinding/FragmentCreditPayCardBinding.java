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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_pay_card, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditPayCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lyPayCard;

  @NonNull
  public final ConstraintLayout lyPayCardTabDebitCards;

  @NonNull
  public final ConstraintLayout lyPayCardTabSpei;

  @NonNull
  public final ConstraintLayout lyPayCardTabSpeiError;

  @NonNull
  public final ShimmerFrameLayout shimmerLyPayCard;

  @NonNull
  public final TabLayout tblySelectDebitCards;

  @NonNull
  public final TextView tvSpeiSteps;

  @NonNull
  public final TextView tvSpeiStepsFooter;

  private FragmentCreditPayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyPayCard, @NonNull ConstraintLayout lyPayCardTabDebitCards,
      @NonNull ConstraintLayout lyPayCardTabSpei, @NonNull ConstraintLayout lyPayCardTabSpeiError,
      @NonNull ShimmerFrameLayout shimmerLyPayCard, @NonNull TabLayout tblySelectDebitCards,
      @NonNull TextView tvSpeiSteps, @NonNull TextView tvSpeiStepsFooter) {
    this.rootView = rootView;
    this.lyPayCard = lyPayCard;
    this.lyPayCardTabDebitCards = lyPayCardTabDebitCards;
    this.lyPayCardTabSpei = lyPayCardTabSpei;
    this.lyPayCardTabSpeiError = lyPayCardTabSpeiError;
    this.shimmerLyPayCard = shimmerLyPayCard;
    this.tblySelectDebitCards = tblySelectDebitCards;
    this.tvSpeiSteps = tvSpeiSteps;
    this.tvSpeiStepsFooter = tvSpeiStepsFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditPayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditPayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_pay_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditPayCardBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.ly_pay_card;
      ConstraintLayout lyPayCard = ViewBindings.findChildViewById(rootView, id);
      if (lyPayCard == null) {
        break missingId;
      }

      id = R.id.ly_pay_card_tab_debit_cards;
      ConstraintLayout lyPayCardTabDebitCards = ViewBindings.findChildViewById(rootView, id);
      if (lyPayCardTabDebitCards == null) {
        break missingId;
      }

      id = R.id.ly_pay_card_tab_spei;
      ConstraintLayout lyPayCardTabSpei = ViewBindings.findChildViewById(rootView, id);
      if (lyPayCardTabSpei == null) {
        break missingId;
      }

      id = R.id.ly_pay_card_tab_spei_error;
      ConstraintLayout lyPayCardTabSpeiError = ViewBindings.findChildViewById(rootView, id);
      if (lyPayCardTabSpeiError == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_pay_card;
      ShimmerFrameLayout shimmerLyPayCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyPayCard == null) {
        break missingId;
      }

      id = R.id.tbly_select_debit_cards;
      TabLayout tblySelectDebitCards = ViewBindings.findChildViewById(rootView, id);
      if (tblySelectDebitCards == null) {
        break missingId;
      }

      id = R.id.tv_spei_steps;
      TextView tvSpeiSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeiSteps == null) {
        break missingId;
      }

      id = R.id.tv_spei_steps_footer;
      TextView tvSpeiStepsFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeiStepsFooter == null) {
        break missingId;
      }

      return new FragmentCreditPayCardBinding((ConstraintLayout) rootView, lyPayCard,
          lyPayCardTabDebitCards, lyPayCardTabSpei, lyPayCardTabSpeiError, shimmerLyPayCard,
          tblySelectDebitCards, tvSpeiSteps, tvSpeiStepsFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
