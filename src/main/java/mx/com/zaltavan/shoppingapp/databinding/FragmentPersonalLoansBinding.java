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
import android.widget.Spinner;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_personal_loans, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentPersonalLoansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAcceptPersonalLoans;

  @NonNull
  public final TextView btnLaterPersonalLoans;

  @NonNull
  public final ImageView imgCard1IncreaseLine;

  @NonNull
  public final ImageView imgCard2IncreaseLine;

  @NonNull
  public final ConstraintLayout lyAmountRequest;

  @NonNull
  public final ConstraintLayout lyManyCardsPersonalLoans;

  @NonNull
  public final ShimmerFrameLayout lyShimmerPromotion;

  @NonNull
  public final ConstraintLayout lySpinnerPersonalLoans;

  @NonNull
  public final Spinner spinnerCardsPersonalLoans;

  @NonNull
  public final TextView tvDescriptionPersonalLoans;

  @NonNull
  public final TextView tvDescriptionPersonalLoansSetepTwo;

  @NonNull
  public final TextView tvPersonalLoansCreditOffertDate;

  @NonNull
  public final TextView tvPersonalLoansMaximumAmount;

  @NonNull
  public final TextView tvPersonalLoansNewAmount;

  @NonNull
  public final TextView tvPersonalLoansSuggestion;

  @NonNull
  public final TextView tvTittleIncreaseLine;

  private FragmentPersonalLoansBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAcceptPersonalLoans, @NonNull TextView btnLaterPersonalLoans,
      @NonNull ImageView imgCard1IncreaseLine, @NonNull ImageView imgCard2IncreaseLine,
      @NonNull ConstraintLayout lyAmountRequest,
      @NonNull ConstraintLayout lyManyCardsPersonalLoans,
      @NonNull ShimmerFrameLayout lyShimmerPromotion,
      @NonNull ConstraintLayout lySpinnerPersonalLoans,
      @NonNull Spinner spinnerCardsPersonalLoans,
      @NonNull TextView tvDescriptionPersonalLoans,
      @NonNull TextView tvDescriptionPersonalLoansSetepTwo,
      @NonNull TextView tvPersonalLoansCreditOffertDate,
      @NonNull TextView tvPersonalLoansMaximumAmount, @NonNull TextView tvPersonalLoansNewAmount,
      @NonNull TextView tvPersonalLoansSuggestion, @NonNull TextView tvTittleIncreaseLine) {
    this.rootView = rootView;
    this.btnAcceptPersonalLoans = btnAcceptPersonalLoans;
    this.btnLaterPersonalLoans = btnLaterPersonalLoans;
    this.imgCard1IncreaseLine = imgCard1IncreaseLine;
    this.imgCard2IncreaseLine = imgCard2IncreaseLine;
    this.lyAmountRequest = lyAmountRequest;
    this.lyManyCardsPersonalLoans = lyManyCardsPersonalLoans;
    this.lyShimmerPromotion = lyShimmerPromotion;
    this.lySpinnerPersonalLoans = lySpinnerPersonalLoans;
    this.spinnerCardsPersonalLoans = spinnerCardsPersonalLoans;
    this.tvDescriptionPersonalLoans = tvDescriptionPersonalLoans;
    this.tvDescriptionPersonalLoansSetepTwo = tvDescriptionPersonalLoansSetepTwo;
    this.tvPersonalLoansCreditOffertDate = tvPersonalLoansCreditOffertDate;
    this.tvPersonalLoansMaximumAmount = tvPersonalLoansMaximumAmount;
    this.tvPersonalLoansNewAmount = tvPersonalLoansNewAmount;
    this.tvPersonalLoansSuggestion = tvPersonalLoansSuggestion;
    this.tvTittleIncreaseLine = tvTittleIncreaseLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalLoansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalLoansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_loans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalLoansBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_accept_personal_loans;
      TextView btnAcceptPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPersonalLoans == null) {
        break missingId;
      }

      id = R.id.btn_later_personal_loans;
      TextView btnLaterPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (btnLaterPersonalLoans == null) {
        break missingId;
      }

      id = R.id.img_card1_increase_line;
      ImageView imgCard1IncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (imgCard1IncreaseLine == null) {
        break missingId;
      }

      id = R.id.img_card2_increase_line;
      ImageView imgCard2IncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (imgCard2IncreaseLine == null) {
        break missingId;
      }

      id = R.id.ly_amount_request;
      ConstraintLayout lyAmountRequest = ViewBindings.findChildViewById(rootView, id);
      if (lyAmountRequest == null) {
        break missingId;
      }

      id = R.id.ly_many_cards_personal_loans;
      ConstraintLayout lyManyCardsPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (lyManyCardsPersonalLoans == null) {
        break missingId;
      }

      id = R.id.ly_shimmer_promotion;
      ShimmerFrameLayout lyShimmerPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lyShimmerPromotion == null) {
        break missingId;
      }

      id = R.id.ly_spinner_personal_loans;
      ConstraintLayout lySpinnerPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (lySpinnerPersonalLoans == null) {
        break missingId;
      }

      id = R.id.spinner_cards_personal_loans;
      Spinner spinnerCardsPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCardsPersonalLoans == null) {
        break missingId;
      }

      id = R.id.tv_description_personal_loans;
      TextView tvDescriptionPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPersonalLoans == null) {
        break missingId;
      }

      id = R.id.tv_description_personal_loans_setep_two;
      TextView tvDescriptionPersonalLoansSetepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPersonalLoansSetepTwo == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_credit_offert_date;
      TextView tvPersonalLoansCreditOffertDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansCreditOffertDate == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_maximum_amount;
      TextView tvPersonalLoansMaximumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansMaximumAmount == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_new_amount;
      TextView tvPersonalLoansNewAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansNewAmount == null) {
        break missingId;
      }

      id = R.id.tv_personal_loans_suggestion;
      TextView tvPersonalLoansSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLoansSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_tittle_increase_line;
      TextView tvTittleIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleIncreaseLine == null) {
        break missingId;
      }

      return new FragmentPersonalLoansBinding((ConstraintLayout) rootView, btnAcceptPersonalLoans,
          btnLaterPersonalLoans, imgCard1IncreaseLine, imgCard2IncreaseLine, lyAmountRequest,
          lyManyCardsPersonalLoans, lyShimmerPromotion, lySpinnerPersonalLoans,
          spinnerCardsPersonalLoans, tvDescriptionPersonalLoans, tvDescriptionPersonalLoansSetepTwo,
          tvPersonalLoansCreditOffertDate, tvPersonalLoansMaximumAmount, tvPersonalLoansNewAmount,
          tvPersonalLoansSuggestion, tvTittleIncreaseLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
